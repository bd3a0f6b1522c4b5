/*
 * Shows the current survey state, or a help list when the argument is help or hilfe. A running
 * survey is shown through SendStart with the remaining Task.timer value. A stopped survey that
 * still has a question is shown through SendResult, and otherwise the noneSurvey message is sent.
 * The help list always begins with the header and the general lines, then adds lines based on the
 * player's permissions.
 */
package de.evvono.commands;

import de.evvono.BungeeSurvey;
import de.evvono.surveyManager.SendResult;
import de.evvono.surveyManager.SendStart;
import de.evvono.surveyManager.Task;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class SurveyCommand extends Command {

    public SurveyCommand() {
        super("survey", "", BungeeSurvey.aliasSurvey.replaceAll(" ", "").split(","));
    }

    @Override
    public void execute(CommandSender commandSender, String[] strings) {
        ProxiedPlayer p = ProxyServer.getInstance().getPlayer(commandSender.getName());

        // The help branch needs a player because it checks permissions on p. A console sender (p
        // is null) always gets the status view, even when it asks for help.
        if(strings.length < 1 || (!strings[0].equalsIgnoreCase("help") && !strings[0].equalsIgnoreCase("hilfe")) || p == null) {
            if (BungeeSurvey.run)
                SendStart.send(p, Task.timer);
            else {
                // A non-empty question after the survey has stopped means there is a result to
                // show.
                if (!BungeeSurvey.getSurveyQuestion().isEmpty())
                    SendResult.send(p, BungeeSurvey.getSurveyQuestion());
                else
                    BungeeSurvey.sendPlayer(p, BungeeSurvey.noneSurvey);
            }
        } else {
            BungeeSurvey.sendPlayer(p, BungeeSurvey.header);
            BungeeSurvey.sendPlayer(p, BungeeSurvey.help);
            BungeeSurvey.sendPlayer(p, BungeeSurvey.helpResult);

            // Each of the following lines is sent only if the player holds the matching survey.*
            // permission.
            if (p.hasPermission("survey.create"))
                BungeeSurvey.sendPlayer(p, BungeeSurvey.helpSurvey);
            if (p.hasPermission("survey.timer"))
                BungeeSurvey.sendPlayer(p, BungeeSurvey.helpTimer);
            if (p.hasPermission("survey.time"))
                BungeeSurvey.sendPlayer(p, BungeeSurvey.helpTime);
            if (p.hasPermission("survey.voted"))
                BungeeSurvey.sendPlayer(p, BungeeSurvey.helpVoted);
            if (p.hasPermission("survey.language"))
                BungeeSurvey.sendPlayer(p, BungeeSurvey.helpLanguage);
            if (p.hasPermission("survey.reload"))
                BungeeSurvey.sendPlayer(p, BungeeSurvey.helpReload);
            // History help has two lines. The voted line for history needs survey.voted in
            // addition to survey.history.
            if (p.hasPermission("survey.history")) {
                BungeeSurvey.sendPlayer(p, BungeeSurvey.historyHelp);
                BungeeSurvey.sendPlayer(p, BungeeSurvey.historyHelp2);

                if (p.hasPermission("survey.voted")) {
                    BungeeSurvey.sendPlayer(p, BungeeSurvey.historyHelpVoted);
                }
            }
            if (p.hasPermission("survey.preview"))
                BungeeSurvey.sendPlayer(p, BungeeSurvey.helpPreview);
            if (p.hasPermission("survey.tma"))
                BungeeSurvey.sendPlayer(p, BungeeSurvey.helpToggleMultipleAnswer);
        }
    }
}
