/*
 * Answers /surveyhistory from the in-memory history list of finished surveys, and only when
 * saveHistory is on. With no arguments it lists the first ten questions. A page keyword lists ten
 * entries per page, vote shows how participants answered one survey, and a bare number sends a
 * stored survey through SendResult.sendOld. Listings number entries from 1 while history is
 * indexed from 0. Votes are stored per lowercase player name, either as yes/no/dontCare words or
 * as indices into the survey's own answer list, and the helpers below turn both forms into
 * votedFormat text.
 */
package de.evvono.commands;

import static de.evvono.BungeeSurvey.*;

import de.evvono.surveyManager.SendResult;

import java.util.Map;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class SurveyHistoryCommand extends Command {

    public SurveyHistoryCommand() {
        // Registered under the survey.history permission; the aliases are aliasHistory with spaces
        // dropped and split at commas, so "a, b" gives a and b.
        super("surveyhistory", "survey.history", aliasHistory.replaceAll(" ", "").split(","));
    }

    @Override
    public void execute(CommandSender commandSender, String[] strings) {
        // p is null when the sender is not a connected player, such as the console; the permission
        // checks below treat null as allowed.
        ProxiedPlayer p = ProxyServer.getInstance().getPlayer(commandSender.getName());
        if (!saveHistory) {
            sendPlayer(p, historyDisable);
            return;
        }
        if (strings.length < 1) {
            if (history.size() < 1) {
                sendPlayer(p, prefix + noneSurvey);
                return;
            }
            int end = 10;
            sendPlayer(p, prefix + historyHelp);
            sendPlayer(p, prefix + historyHelp2);
            if ((p == null) || p.hasPermission("survey.voted"))
                sendPlayer(p, prefix + historyHelpVoted);
            sendPlayer(p, header);
            // Shows entries 1 to 10 at most; the loop ends early at the end of the list or at the
            // first null entry, so entries after a null are never listed.
            for (int i = 0; i < end; i++) {
                if (i >= history.size())
                    return;
                if (history.get(i) == null)
                    return;
                sendPlayer(p, "&6 " + (i + 1) + ": " + history.get(i).listQuestion);
            }
            return;
        }
        // Arguments are scanned left to right; the page and vote branches return after handling,
        // but a plain number does not, so /surveyhistory 2 5 sends surveys 2 and 5.
        for (int j = 0; j < strings.length; j++) {
            String input = strings[j];
            if (input.equalsIgnoreCase("pages") || input.equalsIgnoreCase("page") || input.equalsIgnoreCase("seite") || input.equalsIgnoreCase("seiten")) {
                int page = 1;
                if (history.size() < 1) {
                    sendPlayer(p, prefix + noneSurvey);
                    return;
                }
                // The page number is optional and defaults to 1; a non-numeric value is refused
                // with validValue.
                if (j + 1 < strings.length) {
                    try {
                        page = Integer.parseInt(strings[j + 1]);
                    } catch (Exception e) {
                        sendPlayer(p, prefix + validValue);
                        return;
                    }
                }
                // end is the exclusive upper index: page 2 gives end 20, so indices 10 to 19 are
                // printed as entries 11 to 20.
                int end = page * 10;
                sendPlayer(p, prefix + historyHelp);
                sendPlayer(p, prefix + historyHelp2);
                // A page below 1 is rejected, and so is a page that starts past the last entry;
                // with 25 entries page 3 (end 30) is accepted and page 4 (end 40) is not.
                if (end < 10 || end >= history.size() + 10) {
                    sendPlayer(p, prefix + validValue);
                    return;
                }
                // The voted help line appears only on the first page, since end is at least 10
                // after the check above.
                if (end <= 10 && (p == null || p.hasPermission("survey.voted")))
                    sendPlayer(p, prefix + historyHelpVoted);
                sendPlayer(p, header);
                for (int i = end - 10; i < end; i++) {
                    if (i >= history.size())
                        return;
                    if (history.get(i) == null)
                        return;
                    sendPlayer(p, "&6 " + (i + 1) + ": " + history.get(i).listQuestion);
                }
                return;
            } else if ((p == null || p.hasPermission("survey.voted")) && (input.equalsIgnoreCase("vote") || input.equalsIgnoreCase("voted"))) {
                int survey;
                try {
                    // A missing survey number throws ArrayIndexOutOfBoundsException, which is
                    // caught here like a non-numeric one.
                    survey = Integer.parseInt(strings[j + 1]);
                } catch (Exception e) {
                    sendPlayer(p, validValue);
                    return;
                }
                // Survey numbers are 1-based; 0 is treated as 1, below 1 or past the end is refused.
                if (survey == 0)
                    survey = 1;
                if (survey < 1 || survey > history.size()) {
                    sendPlayer(p, validValue);
                    return;
                }
                survey--;
                // With no third argument, or with all/alle, every participant of the chosen survey
                // is listed; otherwise the third argument names one player.
                if (strings.length < j + 3 || strings[j + 2].equalsIgnoreCase("all") || strings[j + 2].equalsIgnoreCase("alle")) {
                    for (Map.Entry<String, String> pair : history.get(survey).participants.entrySet()) {
                        String message;
                        // A non-empty noYesNoAnswers list means answers are stored as indices into
                        // it; a single index is looked up directly, while several space-separated
                        // indices make parseInt throw and go to buildAnswerString.
                        if (null != history.get(survey).noYesNoAnswers && !history.get(survey).noYesNoAnswers.isEmpty()) {
                            try {
                                message = votedFormat.replaceAll("%PLAYER%", pair.getKey()).replace("%ANSWER%", history.get(survey).noYesNoAnswers.get(Integer.parseInt(pair.getValue())));
                            } catch (NumberFormatException ignore) {
                                message = votedFormat.replaceAll("%PLAYER%", pair.getKey());
                                String[] answers = pair.getValue().split(" ");
                                message = buildAnswerString(message, answers, survey);
                            }
                        } else
                            message = getReplacedMessage(pair);
                        sendPlayer(p, message.replaceAll(" {2,}", " "));
                    }
                    return;
                } else if (!history.get(survey).participants.containsKey(strings[j + 2].toLowerCase())) {
                    return;
                }
                String message;
                if (null != history.get(survey).noYesNoAnswers && !history.get(survey).noYesNoAnswers.isEmpty()) {
                    try {
                        message = votedFormat.replaceAll("%PLAYER%", strings[j + 2]).replace("%ANSWER%", history.get(survey).noYesNoAnswers.get(Integer.parseInt(history.get(survey).participants.get(strings[j + 2].toLowerCase())))).replaceAll(" {2,}", " ");
                    } catch (NumberFormatException ignore) {
                        message = votedFormat.replaceAll("%PLAYER%", strings[j + 2]);
                        String[] answers = history.get(survey).participants.get(strings[j + 2].toLowerCase()).split(" ");
                        message = buildAnswerString(message, answers, survey);
                    }
                } else {
                    // Same yes/no/dontCare formatting as getReplacedMessage, except that the
                    // player name is shown as typed rather than as the stored lowercase key.
                    boolean hasAnswer = history.get(survey).participants.get(strings[j + 2].toLowerCase()).contains("yes") ||
                            (history.get(survey).participants.get(strings[j + 2].toLowerCase()) + " ").contains("no ") ||
                            history.get(survey).participants.get(strings[j + 2].toLowerCase()).contains("dontCare");
                    String tmpMessage = history.get(survey).participants.get(strings[j + 2].toLowerCase());
                    tmpMessage = tmpMessage.replaceAll("yes", multipleAnswerYes + betweenMultipleAnswersVoted)
                            .replaceAll("no( |$)", multipleAnswerNo + betweenMultipleAnswersVoted)
                            .replaceAll("dontCare", multipleAnswerDontCare + betweenMultipleAnswersVoted)
                            .replaceAll(" {2,}", " ");
                    if (hasAnswer)
                        tmpMessage = tmpMessage.substring(0, tmpMessage.length() - betweenMultipleAnswersVoted.length());
                    message = votedFormat.replaceAll("%PLAYER%", strings[j + 2]).replaceAll("%ANSWER%", tmpMessage).replaceAll(" {2,}", " ").replaceAll(" *\\.", "\\.");
                }
                sendPlayer(p, message.replaceAll(" {2,}", " "));
                return;
            } else if (!strings[j].isEmpty()) {
                int survey;
                try {
                    survey = Integer.parseInt(strings[j]);
                } catch (Exception e) {
                    sendPlayer(p, validValue);
                    return;
                }
                if (survey == 0)
                    survey = 1;
                if (survey < 1 || survey > history.size()) {
                    sendPlayer(p, validValue);
                    return;
                }
                survey--;
                SendResult.sendOld(p, history.get(survey));
            }
        }
    }

    /**
     * Formats a yes/no/dontCare answer for one participant; "no" is matched with its following
     * space, or at the end, where the single-answer mode stores it alone.
     */
    static String getReplacedMessage(Map.Entry<String, String> pair) {
        // hasAnswer decides whether there is a trailing separator to cut; appending a space lets a
        // stored value that ends in no still match "no ".
        boolean hasAnswer = pair.getValue().contains("yes") || (pair.getValue() + " ").contains("no ") || pair.getValue().contains("dontCare");
        // Each word becomes its configured text plus the separator; with texts Yes and No and
        // separator ",", the value "yes no " becomes "Yes, No," and, once the last separator is
        // cut, "Yes, No".
        String tmpMessage = pair.getValue().replaceAll("yes", multipleAnswerYes + betweenMultipleAnswersVoted)
                .replaceAll("no( |$)", multipleAnswerNo + betweenMultipleAnswersVoted)
                .replaceAll("dontCare", multipleAnswerDontCare + betweenMultipleAnswersVoted)
                .replaceAll(" {2,}", " ");
        if (hasAnswer)
            tmpMessage = tmpMessage.substring(0, tmpMessage.length() - betweenMultipleAnswersVoted.length());
        // The answer text fills votedFormat; then runs of spaces collapse and spaces before a
        // period are removed.
        return votedFormat.replaceAll("%PLAYER%", pair.getKey())
                .replaceAll("%ANSWER%", tmpMessage)
                .replaceAll(" {2,}", " ").replaceAll(" *\\.", "\\.");
    }

    /**
     * Turns a list of answer indices into the survey's answer texts, joined by the separator and a
     * space; with separator ",", indices 0 and 2 give "A, C", where A and C are entries 0 and 2 of
     * noYesNoAnswers.
     */
    private String buildAnswerString(String message, String[] answers, int survey) {
        boolean hasAnswer = false;
        StringBuilder tmpMessageBuilder = new StringBuilder();
        for (String string : answers) {
            // split(" ") yields empty strings for leading or doubled spaces, and these are
            // skipped.
            if (!string.equals(" ") && !string.equals("")) {
                tmpMessageBuilder.append(history.get(survey).noYesNoAnswers.get(Integer.parseInt(string))).append(betweenMultipleAnswersVoted).append(" ");
                hasAnswer = true;
            }
        }
        String tmpMessage = tmpMessageBuilder.toString();
        if (hasAnswer)
            tmpMessage = tmpMessage.substring(0, tmpMessage.length() - betweenMultipleAnswersVoted.length() - 1);
        message = message.replace("%ANSWER%", tmpMessage);
        message = message.replaceAll(" {2,}", " ").replaceAll(" *\\.", "\\.");
        return message;
    }

}
