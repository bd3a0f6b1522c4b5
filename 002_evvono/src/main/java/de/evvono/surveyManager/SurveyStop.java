package de.evvono.surveyManager;

import de.evvono.BungeeSurvey;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;

/**
 * Manage the stopping an the saving of a survey
 */
public class SurveyStop {


    /**
     * Method to stop the survey and send the result to the player
     *
     * @param restart it is a normal stop to save it or to restart the plugin with reload etc.
     */
    public static void stop(boolean restart) {
        if (!restart) {
            //stop the current survey and send the result
            SurveySave.save();
            BungeeSurvey.run = false;
            // Remembers the type of the ended survey after noYesNoQuestion is cleared.
            BungeeSurvey.lastNoYesNoQuestion = BungeeSurvey.noYesNoQuestion;
            BungeeSurvey.noYesNoQuestion = false;
            Task.cancel();

            for (ProxiedPlayer pl : ProxyServer.getInstance().getPlayers()) {
                SendResult.send(pl, BungeeSurvey.getSurveyQuestion());
            }
        } else {
            boolean run = BungeeSurvey.run;
            boolean noYesNo = BungeeSurvey.noYesNoQuestion;
            // Cancels the countdown before writing the cache, so no minute tick changes the values
            // being stored.
            Task.cancel();

            //store the cache data
            BungeeSurvey.cache.set("cache.run", run);
            BungeeSurvey.noYesNoQuestion = noYesNo;

            saveParams();
        }
    }

    /**
     * Method to store the cache data
     */
    static void saveSurvey() {

        //save the run status
        BungeeSurvey.cache.set("cache.run", BungeeSurvey.run);
        //save the survey parameters
        saveParams();
    }

    /**
     * Method to set the survey params to cache file
     */
    private static void saveParams() {
        BungeeSurvey.cache.set("cache.surveyTimer", Task.timer);
        BungeeSurvey.cache.set("cache.surveyQuestion", BungeeSurvey.getSurveyQuestion());
        BungeeSurvey.cache.set("cache.voteYes", BungeeSurvey.yes);
        BungeeSurvey.cache.set("cache.voteNo", BungeeSurvey.no);
        BungeeSurvey.cache.set("cache.voteDontCare", BungeeSurvey.dontCare);
        BungeeSurvey.cache.set("cache.noYesNoQuestion", BungeeSurvey.noYesNoQuestion);
        BungeeSurvey.cache.set("cache.noYesNoAnswers", BungeeSurvey.noYesNoAnswers);
        BungeeSurvey.cache.set("cache.LastNoYesNoQuestion", BungeeSurvey.lastNoYesNoQuestion);

        // Stored even when null for yes/no surveys.
        BungeeSurvey.cache.set("cache.noYesNoUserAnswers", BungeeSurvey.noYesNoQuestionUserAnswers);

        // Participants are written as one string, not as a map.
        BungeeSurvey.cache.set("cache.participants", BungeeSurvey.convertHashMapToString(BungeeSurvey.participants));
        BungeeSurvey.cache.set("cache.allowMultipleAnswers", BungeeSurvey.allowMultipleAnswer);

    }
}
