package de.evvono.surveyManager;

import de.evvono.BungeeSurvey;

import java.util.List;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;

/**
 * Class to manage the start of the survey
 */
public class Start {

    /**
     * Method to start the normal survey with yes/no options for voting
     *
     * @param surveyInput the survey question
     * @param restart is it a survey start by creator or a restart by a plugin stop
     */
    public static void start(String surveyInput, boolean restart) {
        if (restart) {

            //set the restart parameters and start the survey
            BungeeSurvey.run = true;
            // A restart resumes from the cached remaining minutes instead of the configured
            // duration, and keeps the cached votes and participants.
            Task.timer = BungeeSurvey.cacheTimer;

            //send the start message to all players
            for (ProxiedPlayer pl : ProxyServer.getInstance().getPlayers()) {
                SendStart.send(pl, Task.timer);
            }

            //run the survey
            Task.run(BungeeSurvey.getSurveyQuestion());

        } else {
            //set the parameters and start the survey
            BungeeSurvey.noYesNoQuestionUserAnswers = null;
            // Clearing the answer list marks the survey as yes/no for every check that tests
            // noYesNoAnswers.isEmpty().
            BungeeSurvey.noYesNoAnswers.clear();

            resetParamsAndStartSurvey(surveyInput);
        }
    }

    /**
     * Method to reset the parameters and start the survey
     *
     * @param surveyInput the survey question
     */
    private static void resetParamsAndStartSurvey(String surveyInput) {
        BungeeSurvey.no = 0;
        BungeeSurvey.yes = 0;
        BungeeSurvey.participants.clear();
        BungeeSurvey.run = true;
        BungeeSurvey.dontCare = 0;
        BungeeSurvey.setSurveyQuestion(surveyInput);
        // Task.timer must be set before the start messages, since they show it as the remaining
        // time.
        Task.timer = BungeeSurvey.timer;

        //send the start message to all players
        for (ProxiedPlayer pl : ProxyServer.getInstance().getPlayers()) {
            SendStart.send(pl, Task.timer);
        }

        //run the survey
        Task.run(surveyInput);
    }

    /**
     * Method to start the survey with multiple options for voting
     *
     * @param surveyInput the survey question
     * @param answers     the answers list
     * @param restart     is it a survey start by creator or a restart by a plugin stop
     */
    public static void start(String surveyInput, List<String> answers, boolean restart) {
        if (restart) {
            //set the restart parameters and start the survey
            BungeeSurvey.run = true;
            // On restart the answers and votes are taken as they already stand; only the flag and
            // timer are set again.
            BungeeSurvey.noYesNoQuestion = true;
            Task.timer = BungeeSurvey.cacheTimer;

            //send the start message to all players
            for (ProxiedPlayer pl : ProxyServer.getInstance().getPlayers()) {
                SendStart.send(pl, Task.timer);
            }

            //run the survey
            Task.run(BungeeSurvey.getSurveyQuestion());

        } else {
            //set the parameters and start the survey
            BungeeSurvey.noYesNoQuestion = true;
            // The list is kept as given, not copied, so later changes by the caller show up in the
            // survey.
            BungeeSurvey.noYesNoAnswers = answers;
            // One counter per answer, all starting at zero.
            BungeeSurvey.noYesNoQuestionUserAnswers = new int[answers.size()];

            resetParamsAndStartSurvey(surveyInput);
        }
    }
}
