/*
 * Records a no vote for the running survey in the shared participants map and the no counter. In
 * multiple-answer mode it toggles no inside the player's answer string; otherwise it sets or
 * switches the single answer.
 */
package de.evvono.commands;

import static de.evvono.BungeeSurvey.*;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class SurveyNoCommand extends Command {

    public SurveyNoCommand() {
        super("no", "", aliasNo.replaceAll(" ", "").split(","));
    }

    @Override
    public void execute(CommandSender commandSender, String[] strings) {
        ProxiedPlayer p = ProxyServer.getInstance().getPlayer(commandSender.getName());
        String name = commandSender.getName().toLowerCase();
        String message;
        // Questions with their own answer list are not answered by this command, so the usage text
        // is sent instead.
        if (noYesNoQuestion) {
            message = answerCmdUsage;
        } else if (allowMultipleAnswer && run) {
            String tmpSave;
            if (participants.containsKey(name) && participants.get(name) != null && !participants.get(name).equals("")) {
                // Multiple-answer values hold " no " with spaces, so a second /no removes it and
                // lowers the count.
                if (participants.get(name).contains("no ")) {
                    no--;
                    tmpSave = participants.get(name).replaceAll("no ", "");
                } else {
                    no++;
                    tmpSave = participants.get(name) + " no ";
                }
                message = prefix + changeAnswer;
            } else {
                tmpSave = " no ";
                no++;
                message = prefix + surveyNo;
            }
            message = SurveyYesCommand.checkIfEmptyAndSave(message, name, tmpSave);
        } else if (!participants.containsKey(name) && run) {
            participants.put(name, "no");
            no++;
            message = prefix + surveyNo;
        } else if (run) {
            if (participants.get(name).equals("yes")) {
                yes--;
            } else if (participants.get(name).equals("dontCare")) {
                dontCare--;
            } else {
                return;
            }
            participants.put(name, "no");
            no++;
            message = prefix + surveyNo + " ";
            message += voted;
        } else
            message = noneSurvey;
        sendPlayer(p, message);
    }

}
