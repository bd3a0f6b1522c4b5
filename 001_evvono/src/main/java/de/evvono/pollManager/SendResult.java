/*
 * Formats poll results for a player, between the header and footer messages. For a live poll, the
 * choice between yes/no counts and a list of custom answers depends on whether the answer list is
 * empty. A stored BungeePollList is shown through sendOld instead. sendAnswersResult and
 * sendAnswers build the numbered answer line in the same way.
 */
package de.evvono.pollManager;

import de.evvono.BungeePoll;
import de.evvono.BungeePollList;

import java.util.List;

import net.md_5.bungee.api.connection.ProxiedPlayer;

public class SendResult {
    /**
     * Final result of the live poll; sendPreview differs only in its heading line.
     */
    public static void send(ProxiedPlayer p, String pollQuestion) {
        BungeePoll.sendPlayer(p, BungeePoll.header);
        BungeePoll.sendPlayer(p, BungeePoll.result + pollQuestion);
        sendPollContent(p);
    }

    /**
     * Shows a stored poll with its own answers and counts.
     */
    public static void sendOld(ProxiedPlayer p, BungeePollList res) {
        BungeePoll.sendPlayer(p, BungeePoll.header);
        BungeePoll.sendPlayer(p, BungeePoll.result + res.listQuestion);
        // A stored yes/no poll has no count array, so it falls back to the three yes/no counters.
        if(res.noYesNoUserAnswers != null && !res.noYesNoAnserwers.isEmpty()) {
            sendAnswersResult(p, res.noYesNoAnserwers, res.noYesNoUserAnswers);
        }
        else {
            BungeePoll.sendPlayer(p, BungeePoll.resultNoPreference + res.listNoPreference);
            BungeePoll.sendPlayer(p, BungeePoll.resultNo + res.listNo);
            BungeePoll.sendPlayer(p, BungeePoll.resultYes + res.listYes);
        }
        BungeePoll.sendPlayer(p, BungeePoll.footer);
    }

    public static void sendPreview(ProxiedPlayer p, String pollQuestion) {
        BungeePoll.sendPlayer(p, BungeePoll.header);
        BungeePoll.sendPlayer(p, BungeePoll.previewResult + pollQuestion);
        sendPollContent(p);
    }

    private static void sendPollContent(ProxiedPlayer p) {
        // An empty answer list marks a yes/no poll, because Start clears the list for those.
        if(BungeePoll.noYesNoAnswers.isEmpty()) {
            BungeePoll.sendPlayer(p, BungeePoll.resultNoPreference + BungeePoll.abstention);
            BungeePoll.sendPlayer(p, BungeePoll.resultNo + BungeePoll.no);
            BungeePoll.sendPlayer(p, BungeePoll.resultYes + BungeePoll.yes);
        }
        else {
            sendAnswersResult(p, BungeePoll.noYesNoAnswers, BungeePoll.noYesNoQuestionUserAnswers);
        }
        BungeePoll.sendPlayer(p, BungeePoll.footer);
    }

    /**
     * counts is indexed in step with answers, so it needs at least answers.size() entries.
     */
    static void sendAnswersResult(ProxiedPlayer p, List<String> answers, int[] counts) {
        int index = 0;

        StringBuilder message = new StringBuilder();

        // Each answer gets answerFormat with a 1-based %ID% and its text. For example, the format
        // "%ID%. %ANSWER%, " with [Red, Blue] gives "1. Red, 2. Blue, ".
        for(String s : answers)
            message.append(BungeePoll.answerFormat.replaceAll("%ID%", String.valueOf(index + 1)).replace("%ANSWER%", answers.get(index++)));

        // Removes one trailing separator, with or without its space. In the example, "1. Red, 2.
        // Blue, " becomes "1. Red, 2. Blue".
        if(message.toString().endsWith(",") ||message.toString().endsWith(";"))
            message = new StringBuilder(message.substring(0, message.length() - 1));
        else if(message.toString().endsWith(", ") || message.toString().endsWith("; "))
            message = new StringBuilder(message.substring(0, message.length() - 2));

        BungeePoll.sendPlayer(p, message.toString());

        int answerID = 0;
        int answerVoted = 0;
        // The winner needs a strictly higher count, so a tie keeps the earlier answer. For
        // example, counts {0, 3, 3} pick index 1, and all zeros leave index 0.
        for(int i = 0; i < answers.size(); i++) {
            int biggest = counts[i];
            if(answerVoted < biggest) {
                answerID = i;
                answerVoted = biggest;
            }
        }
        BungeePoll.sendPlayer(p, BungeePoll.answerResult.replace("%ANSWER%",answers.get(answerID)));
    }

    /**
     * Builds the same numbered answer line as sendAnswersResult from the live answers, without
     * counts or a winner.
     */
    static void sendAnswers(ProxiedPlayer p) {
        int index = 0;

        StringBuilder message = new StringBuilder();
        for(String s : BungeePoll.noYesNoAnswers)
            message.append(BungeePoll.answerFormat.replaceAll("%ID%", String.valueOf(index + 1)).replace("%ANSWER%", BungeePoll.noYesNoAnswers.get(index++)));

        if(message.toString().endsWith(",") ||message.toString().endsWith(";"))
            message = new StringBuilder(message.substring(0, message.length() - 1));
        else if(message.toString().endsWith(", ") || message.toString().endsWith("; "))
            message = new StringBuilder(message.substring(0, message.length() - 2));

        BungeePoll.sendPlayer(p, message.toString());
    }
}
