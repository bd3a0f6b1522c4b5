/*
 * Lets a player with the survey.time permission change the remaining time of the running survey.
 * SurveySetTimerCommand.getValue parses the argument and returns -1 for rejected input, in which
 * case nothing changes. Otherwise the confirmation is sent and Task.timer takes the new value.
 */
package de.evvono.commands;

import de.evvono.BungeeSurvey;
import de.evvono.surveyManager.Task;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class SurveyChangeTimeCommand extends Command {

    public SurveyChangeTimeCommand() {
        super("surveychangetime", "survey.time", BungeeSurvey.aliasChangeTime.replaceAll(" ", "").split(","));
    }
    @Override
    public void execute(CommandSender commandSender, String[] strings) {
        ProxiedPlayer p = ProxyServer.getInstance().getPlayer(commandSender.getName());

        if (!BungeeSurvey.run) {
            BungeeSurvey.sendPlayer(p, BungeeSurvey.prefix + BungeeSurvey.noneSurvey);
            return;
        }

        int newTime = SurveySetTimerCommand.getValue(strings, p);
        if (newTime == -1)
            return;

        BungeeSurvey.sendPlayer(p, BungeeSurvey.prefix + BungeeSurvey.changeTime);
        Task.timer = newTime;
    }
}
