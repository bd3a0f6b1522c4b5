/*
 * Records a don't-care vote in a yes/no survey, tracked by lower-cased name in
 * BungeeSurvey.participants, with the total in BungeeSurvey.dontCare. In multiple-answer mode the
 * entry is a space-separated token string; dontCare is toggled in it and the result is handed to
 * SurveyYesCommand.checkIfEmptyAndSave. In single-answer mode the entry is exactly one of yes, no
 * or dontCare, and the vote is set or moved from yes or no. Polls with custom answers get the
 * usage text of the answer command.
 */
package de.evvono.commands;

import de.evvono.BungeeSurvey;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class SurveyDontCareCommand extends Command {

    public SurveyDontCareCommand() {
        super("dontcare", "", BungeeSurvey.aliasDontCare.replaceAll(" ", "").split(","));
    }

    @Override
    public void execute(CommandSender commandSender, String[] strings) {
        ProxiedPlayer p = ProxyServer.getInstance().getPlayer(commandSender.getName());
        String name = commandSender.getName().toLowerCase();
        String message;

        if (BungeeSurvey.noYesNoQuestion)
            message = BungeeSurvey.answerCmdUsage;
        else if (BungeeSurvey.allowMultipleAnswer && BungeeSurvey.run) {
            String tmpSave;

            if (BungeeSurvey.participants.containsKey(name) && BungeeSurvey.participants.get(name) != null && !BungeeSurvey.participants.get(name).equals("")) {
                // A second call removes the token and lowers the count. The spaces that surrounded
                // the token stay in the entry.
                if (BungeeSurvey.participants.get(name).contains("dontCare")) {
                    BungeeSurvey.dontCare--;
                    tmpSave = BungeeSurvey.participants.get(name).replaceAll("dontCare", "");
                } else {
                    BungeeSurvey.dontCare++;
                    // Example: the entry " yes " becomes " yes  dontCare ".
                    tmpSave = BungeeSurvey.participants.get(name) + " dontCare ";
                }
                message = BungeeSurvey.prefix + BungeeSurvey.changeAnswer;
            } else {
                tmpSave = " dontCare ";
                BungeeSurvey.dontCare++;

                message = BungeeSurvey.prefix + BungeeSurvey.surveyDontCare;
            }
            message = SurveyYesCommand.checkIfEmptyAndSave(message, name, tmpSave);
        } else if (!BungeeSurvey.participants.containsKey(name) && BungeeSurvey.run) {
            BungeeSurvey.participants.put(name, "dontCare");
            BungeeSurvey.dontCare++;
            message = BungeeSurvey.prefix + BungeeSurvey.surveyDontCare;
        } else if (BungeeSurvey.run) {
            // Only a yes or no entry is switched. An entry that is already dontCare ends the
            // command without a message, so the count is not raised twice.
            if(BungeeSurvey.participants.get(name).equals("yes")) {
                BungeeSurvey.yes--;
            } else if (BungeeSurvey.participants.get(name).equals("no")) {
                BungeeSurvey.no--;
            } else {
                return;
            }
            BungeeSurvey.participants.put(name, "dontCare");
            BungeeSurvey.dontCare++;

            // The reply joins the don't-care text with the voted message.
            message = BungeeSurvey.prefix + BungeeSurvey.surveyDontCare + " ";
            message += BungeeSurvey.voted;
        } else {
            message = BungeeSurvey.noneSurvey;
        }

        BungeeSurvey.sendPlayer(p, message);
    }
}
