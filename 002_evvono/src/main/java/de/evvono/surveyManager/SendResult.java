package de.evvono.surveyManager;

import de.evvono.BungeeSurvey;
import de.evvono.BungeeSurveyList;

import java.util.List;

import net.md_5.bungee.api.connection.ProxiedPlayer;

/**
 * Manage the send of survey result and preview
 */
public class SendResult {

    /**
     * Method to send survey result when survey has ended
     *
     * @param p              the proxied player
     * @param surveyQuestion the Question of the survey
     */
    public static void send(ProxiedPlayer p, String surveyQuestion) {
        BungeeSurvey.sendPlayer(p, BungeeSurvey.header);
        BungeeSurvey.sendPlayer(p, BungeeSurvey.result + surveyQuestion);
        sendSurveyContent(p);
    }

    /**
     * Method to send the result old surveys from the history
     *
     * @param p   the proxied player
     * @param res the survey result
     */
    public static void sendOld(ProxiedPlayer p, BungeeSurveyList res) {

        // The header goes first; footer is sent last by every path, including the multiple choice
        // branch.
        BungeeSurvey.sendPlayer(p, BungeeSurvey.header);
        BungeeSurvey.sendPlayer(p, BungeeSurvey.result + res.listQuestion);
        //check is it multiple choice survey
        if (res.noYesNoUserAnswers == null || res.noYesNoAnswers.isEmpty()) {

            BungeeSurvey.sendPlayer(p, BungeeSurvey.resultDontCare + res.listDontCare);
            BungeeSurvey.sendPlayer(p, BungeeSurvey.resultNo + res.listNo);
            BungeeSurvey.sendPlayer(p, BungeeSurvey.resultYes + res.listYes);
        } else {

            //send the survey result for multiple choice
            sendOldAnswersResult(p, res.noYesNoAnswers, res.noYesNoUserAnswers);
        }

        BungeeSurvey.sendPlayer(p, BungeeSurvey.footer);
    }

    /**
     * Method to send the preview of continuing survey
     *
     * @param p              proxied player
     * @param surveyQuestion question of the survey
     */
    public static void sendPreview(ProxiedPlayer p, String surveyQuestion) {

        BungeeSurvey.sendPlayer(p, BungeeSurvey.header);
        BungeeSurvey.sendPlayer(p, BungeeSurvey.previewResult + surveyQuestion);

        sendSurveyContent(p);
    }

    /**
     * Method to send the content of the survey
     *
     * @param p the proxied player
     */
    private static void sendSurveyContent(ProxiedPlayer p) {
        // An empty answer list marks a plain yes/no survey; otherwise the vote array must hold one
        // entry per answer.
        if (BungeeSurvey.noYesNoAnswers.isEmpty()) {
            BungeeSurvey.sendPlayer(p, BungeeSurvey.resultDontCare + BungeeSurvey.dontCare);
            BungeeSurvey.sendPlayer(p, BungeeSurvey.resultNo + BungeeSurvey.no);
            BungeeSurvey.sendPlayer(p, BungeeSurvey.resultYes + BungeeSurvey.yes);
        } else {
            //send the result for multiple choice surveys
            sendAnswersResult(p);
        }
        BungeeSurvey.sendPlayer(p, BungeeSurvey.footer);
    }

    /**
     * Method to send the result of a old survey as multiple choice
     *
     * @param p                       the proxied player
     * @param noYesNoAnswers          the noYesNoAnswers list from the history
     * @param noYesNoQuestionUserAnswers the noYesNoQuestion user answers
     */
    static void sendOldAnswersResult(ProxiedPlayer p, List<String> noYesNoAnswers, int[] noYesNoQuestionUserAnswers) {
        int index = 0;
        StringBuilder message = new StringBuilder();

        //build the answers list for old surveys
        for (String ignored : noYesNoAnswers) {
            // The loop variable is unused; index drives both the shown ID (starting at 1) and the
            // list lookup. The answer text is put in as it is.
            message.append(BungeeSurvey.answerFormat.replaceAll("%ID%", String.valueOf(index + 1))
                    .replace("%ANSWER%", noYesNoAnswers.get(index++)));
        }
        // Trims one trailing separator, with or without a space, left by the last formatted
        // answer; e.g. "1: A, 2: B, " becomes "1: A, 2: B".
        if (message.toString().endsWith(",") || message.toString().endsWith(";")) {
            message = new StringBuilder(message.substring(0, message.length() - 1));
        } else if (message.toString().endsWith(", ") || message.toString().endsWith("; ")) {
            message = new StringBuilder(message.substring(0, message.length() - 2));
        }
        // Collapses runs of spaces into one.
        BungeeSurvey.sendPlayer(p, message.toString().replaceAll(" {2,}", " "));

        // With no votes at all, or a tie, the first answer with the highest count wins, so zero
        // votes report answer 1.
        int answerID = 0;
        int answerVoted = 0;
        //get the id and the number of votes from the biggest answer
        for (int i = 0; i < noYesNoAnswers.size(); i++) {
            // Reads one entry per answer, so the vote array must be at least as long as the answer
            // list.
            int biggest = noYesNoQuestionUserAnswers[i];
            if (answerVoted < biggest) {
                answerID = i;
                answerVoted = biggest;
            }
        }

        //send the biggest answer
        BungeeSurvey.sendPlayer(p, BungeeSurvey.answerResult.replace("%ANSWER%", noYesNoAnswers.get(answerID)).replaceAll(" {2,}", " "));
    }

    /**
     * Method to send the result of a current running survey as multiple choice
     *
     * @param p the proxied player
     */
    static void sendAnswersResult(ProxiedPlayer p) {
        replacePlaceholder(p);

        int answerID = 0;
        int answerVoted = 0;

        //get the id and the number of votes from the biggest answer
        for (int i = 0; i < BungeeSurvey.noYesNoAnswers.size(); i++) {
            // Assumes noYesNoQuestionUserAnswers has been sized to the answer list.
            int biggest = BungeeSurvey.noYesNoQuestionUserAnswers[i];
            if (answerVoted < biggest) {
                answerID = i;
                answerVoted = biggest;
            }
        }

        //send the biggest answer
        BungeeSurvey.sendPlayer(p, BungeeSurvey.answerResult.replace("%ANSWER%", BungeeSurvey.noYesNoAnswers.get(answerID)));
    }

    /**
     * Method to replace the placeholder for multiple choice question
     *
     * @param p the proxied player
     */
    private static void replacePlaceholder(ProxiedPlayer p) {

        int index = 0;
        StringBuilder message = new StringBuilder();

        //build the answers list for running surveys
        for (String ignored : BungeeSurvey.noYesNoAnswers) {
            message.append(BungeeSurvey.answerFormat.replaceAll("%ID%", String.valueOf(index + 1))
                    .replace("%ANSWER%", BungeeSurvey.noYesNoAnswers.get(index++)));
        }
        if (message.toString().endsWith(",") || message.toString().endsWith(";")) {
            message = new StringBuilder(message.substring(0, message.length() - 1));
        } else if (message.toString().endsWith(", ") || message.toString().endsWith("; ")) {
            message = new StringBuilder(message.substring(0, message.length() - 2));
        }
        BungeeSurvey.sendPlayer(p, message.toString());
    }

    /**
     * Method to send the possible answers to the player
     *
     * @param p the proxied player
     */
    static void sendAnswers(ProxiedPlayer p) {
        //send the possible answers for multiple choice
        replacePlaceholder(p);
    }
}
