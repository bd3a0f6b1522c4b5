/*
 * Shows a preview of the current survey question through SendResult.sendPreview to senders with
 * survey.preview, whether or not a survey is running. When no question is set, it sends noneSurvey
 * instead.
 */
package de.evvono.commands;

import static de.evvono.BungeeSurvey.*;

import de.evvono.surveyManager.SendResult;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class SurveyPreviewCommand extends Command {

    public SurveyPreviewCommand() {
        super("surveypreview", "survey.preview", aliasPreview.replaceAll(" ", "").split(","));
    }

    @Override
    public void execute(CommandSender commandSender, String[] strings) {
        // The question is checked for emptiness first, so an empty question never reaches
        // sendPreview.
        if (!getSurveyQuestion().isEmpty()) {
            ProxiedPlayer p = ProxyServer.getInstance().getPlayer(commandSender.getName());
            if (!getSurveyQuestion().isEmpty()) {
                SendResult.sendPreview(p, getSurveyQuestion());
            }
        } else
            sendPlayer(ProxyServer.getInstance().getPlayer(commandSender.getName()), prefix + noneSurvey);
    }

}
