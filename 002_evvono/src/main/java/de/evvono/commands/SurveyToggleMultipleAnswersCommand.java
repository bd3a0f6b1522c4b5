/*
 * Flips allowMultipleAnswer when no survey is running and saves it to the in-memory config and the
 * config.yml line. It then reloads the language texts and reports the new state.
 */
package de.evvono.commands;

import static de.evvono.BungeeSurvey.*;

import de.evvono.OwnYMLUpdater;
import de.evvono.readerWriter.YMLReader;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class SurveyToggleMultipleAnswersCommand extends Command {

    public SurveyToggleMultipleAnswersCommand() {
        super("surveytogglema", "survey.tma", aliasToggleMultipleAnswers.replaceAll(" ", "").split(","));
    }

    @Override
    public void execute(CommandSender commandSender, String[] strings) {
        ProxiedPlayer p = ProxyServer.getInstance().getPlayer(commandSender.getName());
        // The mode cannot change during a survey, because votes already stored use its format,
        // such as " no " in multiple mode and "no" in single mode.
        if (run) {
            sendPlayer(p, prefix + alreadyRunning);
        } else {
            allowMultipleAnswer = !allowMultipleAnswer;
            config.set("AllowMultipleAnswer", allowMultipleAnswer);
            OwnYMLUpdater.replaceLine("config.yml", "AllowMultipleAnswer:", "AllowMultipleAnswer: " + allowMultipleAnswer);
            YMLReader.loadLang();
            String message = multipleAnswerChange.replaceAll("%BOOL%", String.valueOf(allowMultipleAnswer));
            // %BOOL% becomes true or false, and those words are then swapped for the configured
            // texts.
            sendPlayer(p, prefix + message.replaceAll("true", multipleAnswerChangeTrue).replaceAll("false", multipleAnswerChangeFalse));
        }
    }

}
