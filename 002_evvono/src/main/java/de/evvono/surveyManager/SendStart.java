package de.evvono.surveyManager;

import de.evvono.BungeeSurvey;

import net.md_5.bungee.api.connection.ProxiedPlayer;

/**
 * Manage the send of the survey start message to the player
 */
public class SendStart {

    /**
     * Method to send the survey start message
     *
     * @param pl   the proxied player
     * @param time the remaining time of the survey in minutes
     */
    public static void send(ProxiedPlayer pl, int time) {

        BungeeSurvey.sendPlayer(pl, BungeeSurvey.header);
        BungeeSurvey.sendPlayer(pl, BungeeSurvey.surveyInfo);
        BungeeSurvey.sendPlayer(pl, BungeeSurvey.surveyValue + BungeeSurvey.getSurveyQuestion());

        // Fills the time placeholders in surveyTime, e.g. 90 minutes gives "1 hour 30 minutes".
        // Empty time fields leave double spaces; these are collapsed.
        BungeeSurvey.sendPlayer(pl, TimeConverter.convert(BungeeSurvey.surveyTime, time).replaceAll(" {2,}", " "));

        //check if it is a multiple choice survey
        if (BungeeSurvey.noYesNoAnswers.isEmpty()) {
            BungeeSurvey.sendPlayer(pl, BungeeSurvey.commands);
        } else {
            //send the multiple choice answers
            SendResult.sendAnswers(pl);
            // Multiple choice surveys use their own command hint instead of the yes/no one.
            BungeeSurvey.sendPlayer(pl, BungeeSurvey.commandsNoYesNoQuestion);
        }
        //check if it is allows to vote multiple answers
        if (BungeeSurvey.allowMultipleAnswer) {
            BungeeSurvey.sendPlayer(pl, BungeeSurvey.surveyMultipleAnswers);
        }
        BungeeSurvey.sendPlayer(pl, BungeeSurvey.footer);
    }
}
