/*
 * Sends the results of the last survey through SendResult.send once no survey is running and a
 * question exists. The command is registered with an empty permission, so Bungee lets every sender
 * use it.
 */
package de.evvono.commands;

import static de.evvono.BungeeSurvey.*;

import de.evvono.surveyManager.SendResult;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class SurveyResultCommand extends Command {

    public SurveyResultCommand() {
        super("surveyresult", "", aliasResult.replaceAll(" ", "").split(","));
    }

    @Override
    public void execute(CommandSender commandSender, String[] strings) {
        // Results are held back while run is true, so nobody sees a tally before the survey ends.
        if (!run && !getSurveyQuestion().isEmpty()) {
            ProxiedPlayer p = ProxyServer.getInstance().getPlayer(commandSender.getName());
            if (!getSurveyQuestion().isEmpty()) {
                SendResult.send(p, getSurveyQuestion());
            }
        } else {
            // While a survey runs it is alreadyRunning, before the first one there is none.
            sendPlayer(ProxyServer.getInstance().getPlayer(commandSender.getName()), prefix + (run ? alreadyRunning : noneSurvey));
        }
    }

}
