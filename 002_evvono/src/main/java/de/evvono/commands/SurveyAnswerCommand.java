/*
 * Handles the command players use to pick an answer by number in a poll with custom answers.
 * execute turns the 1-based argument into an index and checks it against
 * BungeeSurvey.noYesNoAnswers. It then adds, toggles or replaces the player's entry in
 * BungeeSurvey.participants and keeps the per-answer counts in noYesNoQuestionUserAnswers in step.
 * Players are keyed by lower-cased name. In multiple-answer mode the entry is a space-separated
 * list of indices, which checkIfVoteMessageIsEmpty stores and turns into answer text; in
 * single-answer mode the entry is one index.
 */
package de.evvono.commands;

import de.evvono.BungeeSurvey;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class SurveyAnswerCommand extends Command {

    public SurveyAnswerCommand() {
        super("surveyanswer", "", BungeeSurvey.aliasAnswer.replaceAll(" ", "").split(","));
    }

    @Override
    public void execute(CommandSender commandSender, String[] strings) {
        ProxiedPlayer p = ProxyServer.getInstance().getPlayer(commandSender.getName());
        String name = commandSender.getName().toLowerCase();
        String message;

        int id;

        // A running yes/no survey has no numbered answers, so the player gets the commands message
        // instead.
        if (!BungeeSurvey.noYesNoQuestion && BungeeSurvey.run)
            message = BungeeSurvey.commands;
        else {
            try {
                // Players count from 1, so "3" selects index 2. A missing or non-numeric argument
                // throws here and sends the validValue message.
                id = Integer.parseInt(strings[0]) - 1;
            } catch (Exception ex) {
                BungeeSurvey.sendPlayer(p, BungeeSurvey.validValue);
                return;
            }

            // With four answers only indices 0 to 3 pass, and the message names the range 1 to 4.
            // This check comes before the run checks, so it also applies when no survey is
            // running.
            if (id < 0 || id > BungeeSurvey.noYesNoAnswers.size() - 1)
                message = BungeeSurvey.useRightID.replaceAll("%FROMID%", "1").replaceAll("%TOID%", String.valueOf(BungeeSurvey.noYesNoAnswers.size()));
            else if (BungeeSurvey.allowMultipleAnswer && BungeeSurvey.run) {
                // With multiple answers, the stored value lists 0-based indices separated by
                // spaces, e.g. "2 0 ". Choosing an index again toggles it off. Whole indices are
                // matched, so 1 is not found in "11 ".
                String tmpSave = BungeeSurvey.participants.get(name);

                if (BungeeSurvey.participants.containsKey(name) && BungeeSurvey.participants.get(name) != null && !BungeeSurvey.participants.get(name).equals("")) {
                    if ((" " + tmpSave).contains(" " + id + " ")) {
                        BungeeSurvey.noYesNoQuestionUserAnswers[id]--;
                        // Example: stored "2 0 " and id 0 give " 2 0 ", then " 2 ", then "2 " once
                        // the added leading space is cut off. The count for index 0 drops by one.
                        tmpSave = (" " + BungeeSurvey.participants.get(name)).replace(" " + id + " ", " ").substring(1);
                    } else {
                        BungeeSurvey.noYesNoQuestionUserAnswers[id]++;
                        // New choices go in front, so "2 " with id 1 becomes "1 2 ".
                        tmpSave = id + " " + BungeeSurvey.participants.get(name);
                    }
                    message = BungeeSurvey.prefix + BungeeSurvey.changeAnswer;
                } else {
                    tmpSave = id + " ";
                    BungeeSurvey.noYesNoQuestionUserAnswers[id]++;

                    message = BungeeSurvey.prefix + BungeeSurvey.answer;
                }

                StringBuilder tmpMessage = new StringBuilder();

                // Each whitespace-separated token is an index and is turned back into its answer
                // text. Empty tokens from double spaces are skipped.
                tmpSave += " ";
                for (String s : tmpSave.split("\\s")) {
                    if (!s.equals(" ") && !s.equals(""))
                        tmpMessage.append(BungeeSurvey.noYesNoAnswers.get(Integer.parseInt(s))).append(" ");
                }

                // Removing the last choice leaves "", which the added space turns into " ". The
                // player is then taken out of participants and told there is no answer.
                if (tmpSave.equals(" ") || tmpSave.equals("")) {
                    BungeeSurvey.participants.remove(name);
                    message = BungeeSurvey.noAnswer;
                } else {
                    message = message.replace("%ANSWER%", checkIfVoteMessageIsEmpty(tmpMessage.toString(), name, tmpSave));
                    message = message.replaceAll(" {2,}", " ");
                }
            } else if (!BungeeSurvey.participants.containsKey(name) && BungeeSurvey.run) {
                // In single-answer mode the entry is one index as text, e.g. "2".
                BungeeSurvey.participants.put(name, String.valueOf(id));
                BungeeSurvey.noYesNoQuestionUserAnswers[id]++;
                message = BungeeSurvey.prefix + BungeeSurvey.answer.replace("%ANSWER%", BungeeSurvey.noYesNoAnswers.get(id));
            } else if (BungeeSurvey.run) {
                // Changing an answer moves one count from the stored index to the new one, e.g.
                // from index 1 to index 3.
                BungeeSurvey.noYesNoQuestionUserAnswers[Integer.parseInt(BungeeSurvey.participants.get(name))]--;
                BungeeSurvey.participants.put(name, String.valueOf(id));
                BungeeSurvey.noYesNoQuestionUserAnswers[id]++;
                message = BungeeSurvey.prefix + BungeeSurvey.changeAnswer.replace("%ANSWER%", BungeeSurvey.noYesNoAnswers.get(id));
            } else
                message = BungeeSurvey.noneSurvey;
        }

        BungeeSurvey.sendPlayer(p, message);
    }

     /**
      * Collapses repeated spaces in both strings and formats the answer list for the player. As a
      * side effect it stores the collapsed entry for the player, so callers must pass the final
      * entry.
      */
     static String checkIfVoteMessageIsEmpty(String message, String name, String tmpSave) {
        tmpSave = tmpSave.replaceAll(" {2,}", " ");
        message = message.replaceAll(" {2,}", " ");

        if (!BungeeSurvey.noYesNoQuestion) {
            // In a yes/no survey the tokens yes, "no " with its trailing space, and dontCare
            // become their configured labels, each followed by the separator. The final separator
            // is cut off when one is present.
            message = message.replaceAll("yes", BungeeSurvey.multipleAnswerYes + BungeeSurvey.betweenMultipleAnswers).replaceAll("no ",
                    BungeeSurvey.multipleAnswerNo + BungeeSurvey.betweenMultipleAnswers).
                    replaceAll("dontCare", BungeeSurvey.multipleAnswerDontCare + BungeeSurvey.betweenMultipleAnswers).replaceAll(" {2,}", " ");
            if(message.contains(BungeeSurvey.betweenMultipleAnswers)) {
                message = message.substring(0, message.length() - BungeeSurvey.betweenMultipleAnswers.length());
            }
        }else {
            boolean hasAnswer = false;
            // The answers are joined anew, so no answer text is read as a pattern or found
            // inside another answer.
            StringBuilder joined = new StringBuilder();
            // Example with separator ", ": "Red Blue " gives "Red, Blue, " and then "Red, Blue".
            for (String string : message.split(" ")) {
                if (!string.equals(" ") && !string.equals("")) {
                    joined.append(string).append(BungeeSurvey.betweenMultipleAnswers);
                    hasAnswer = true;
                }
            }
            if(hasAnswer) {
                // The last separator is cut off.
                message = joined.substring(0, joined.length() - BungeeSurvey.betweenMultipleAnswers.length());
            }
        }

        BungeeSurvey.participants.put(name, tmpSave);
        return message;
    }
}
