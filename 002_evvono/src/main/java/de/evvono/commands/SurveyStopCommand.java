/*
 * Ends the running survey through SurveyStop.stop(false) for senders with survey.create; when run
 * is false, it tells them noneSurvey instead.
 */
package de.evvono.commands;

import static de.evvono.BungeeSurvey.*;

import de.evvono.surveyManager.SurveyStop;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class SurveyStopCommand extends Command {

    public SurveyStopCommand() {
        super("surveystop", "survey.create", aliasSurveyStop.replaceAll(" ", "").split(","));
    }

    @Override
    public void execute(CommandSender commandSender, String[] strings) {
        ProxiedPlayer p = ProxyServer.getInstance().getPlayer(commandSender.getName());
        // run guards the call, so stop is only reached while a survey is active.
        if (run) {
            SurveyStop.stop(false);
        } else {
            sendPlayer(p, prefix + noneSurvey);
        }
    }

}
