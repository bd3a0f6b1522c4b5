/*
 * Handles the "voted" command, which shows the sender every participant's stored answer or the
 * answer of a named player. Answers come from the shared BungeeSurvey.participants map, which is
 * keyed by lower-cased player name. In yes/no surveys the stored value holds the words yes, no and
 * dontCare. In surveys with custom answers it holds space-separated indices into noYesNoAnswers.
 * Each message fills %PLAYER% and %ANSWER% in votedFormat, then collapses repeated spaces and
 * removes spaces before a period.
 */
package de.evvono.commands;

import de.evvono.BungeeSurvey;

import java.util.Map;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class SurveyVotedCommand extends Command {
    public SurveyVotedCommand() {
        // Aliases come from a comma-separated config string with its spaces removed first, so "v,
        // votes" yields the aliases v and votes; the permission is survey.voted.
        super("voted", "survey.voted", BungeeSurvey.aliasVoted.replaceAll(" ", "").split(","));
    }

    @Override
    public void execute(CommandSender commandSender, String[] strings) {
        ProxiedPlayer player = ProxyServer.getInstance().getPlayer(commandSender.getName());
        // The votes are shown in the format of the running survey, else of the last one.
        boolean noYesNoQuestion = BungeeSurvey.run ? BungeeSurvey.noYesNoQuestion : BungeeSurvey.lastNoYesNoQuestion;
        // An empty participants map means nobody has voted, so noneSurvey is sent rather than
        // notFound.
        if (!BungeeSurvey.participants.isEmpty()) {
            // Arguments are checked in order, and the first one that is all/alle or a known
            // participant produces output and ends the command, so later arguments are ignored; if
            // none matches, notFound is sent.
            for (String input : strings) {
                if (input.equalsIgnoreCase("all") || input.equalsIgnoreCase("alle")) {
                    for (Map.Entry<String, String> pair : BungeeSurvey.participants.entrySet()) {
                        String message;
                        if (!noYesNoQuestion) {
                            message = SurveyHistoryCommand.getReplacedMessage(pair);
                        } else {
                            // A value without a space is one answer index, e.g. "2" selects
                            // noYesNoAnswers.get(2); a value with spaces holds several indices and
                            // goes through createMultipleAnswer.
                            if (!pair.getValue().contains(" ")) {
                                message = BungeeSurvey.votedFormat.replaceAll("%PLAYER%", pair.getKey())
                                        .replace("%ANSWER%", BungeeSurvey.noYesNoAnswers.get(Integer.parseInt(pair.getValue())));
                            } else {
                                message = BungeeSurvey.votedFormat.replaceAll("%PLAYER%", pair.getKey());
                                message = createMultipleAnswer(message, pair.getValue());
                            }
                            message = message.replaceAll(" {2,}", " ").replaceAll(" *\\.", "\\.");
                        }
                        BungeeSurvey.sendPlayer(player, message);
                    }
                    return;
                }
                // Keys are stored lower-cased, so the lookup lowers the argument, while the
                // message still shows the name as the sender typed it.
                if (BungeeSurvey.participants.containsKey(input.toLowerCase())) {
                    String message;
                    if (!noYesNoQuestion) {
                        // Appending a space lets a "no" at the very end of the value match the "no
                        // " test; hasAnswer decides whether characters are cut from the end after
                        // the words are replaced.
                        boolean hasAnswer = (BungeeSurvey.participants.get(input.toLowerCase()).contains("yes") ||
                                (BungeeSurvey.participants.get(input.toLowerCase()) + " ").contains("no ") ||
                                BungeeSurvey.participants.get(input.toLowerCase()).contains("dontCare"));
                        // Each answer word is replaced by its configured label followed by the
                        // separator, and then runs of spaces collapse to one.
                        String tmpMessage = BungeeSurvey.participants.get(input.toLowerCase())
                                .replaceAll("yes", BungeeSurvey.multipleAnswerYes + BungeeSurvey.betweenMultipleAnswersVoted)
                                .replaceAll("no( |$)", BungeeSurvey.multipleAnswerNo + BungeeSurvey.betweenMultipleAnswersVoted)
                                .replaceAll("dontCare", BungeeSurvey.multipleAnswerDontCare + BungeeSurvey.betweenMultipleAnswersVoted)
                                .replaceAll(" {2,}", " ");
                        if (hasAnswer) {
                            tmpMessage =
                                    tmpMessage.substring(0, tmpMessage.length() -
                                            BungeeSurvey.betweenMultipleAnswersVoted.length());
                        }
                        // After the placeholders are filled, runs of spaces collapse to one and
                        // spaces before a period are removed, e.g. "voted yes ." becomes "voted
                        // yes.".
                        message = BungeeSurvey.votedFormat.replaceAll("%PLAYER%", input).replaceAll("%ANSWER%",
                                        tmpMessage)
                                .replaceAll(" {2,}", " ")
                                .replaceAll(" *\\.", "\\.");
                    } else {
                        if (!BungeeSurvey.participants.get(input.toLowerCase()).contains(" ")) {
                            message = BungeeSurvey.votedFormat.replaceAll("%PLAYER%", input)
                                    .replace("%ANSWER%",
                                            BungeeSurvey.noYesNoAnswers.get(Integer.parseInt(BungeeSurvey.participants.get(input.toLowerCase()))));
                        } else {
                            message = BungeeSurvey.votedFormat.replaceAll("%PLAYER%", input);
                            message = createMultipleAnswer(message, BungeeSurvey.participants.get(input.toLowerCase()));
                        }

                        message = message.replaceAll(" {2,}", " ").replaceAll(" *\\.", "\\.");
                    }
                    BungeeSurvey.sendPlayer(player, message);
                    return;
                }
            }
            BungeeSurvey.sendPlayer(player, BungeeSurvey.notFound);
        } else BungeeSurvey.sendPlayer(player, BungeeSurvey.noneSurvey);
    }

    /**
     * Turns a space-separated list of answer indices into their labels joined by the separator and
     * puts the result in place of %ANSWER%. Example: with labels [red, blue, green] and separator
     * ",", the value " 0 2 " builds "red, green, ", and cutting separator length plus one leaves
     * "red, green". A non-numeric token makes Integer.parseInt throw NumberFormatException.
     */
    private String createMultipleAnswer(String message, String tmpMessage) {
        boolean hasAnswer = false;
        String[] answers = tmpMessage.split("\\s");
        StringBuilder tmpMessageBuilder = new StringBuilder();
        for (String string : answers) {
            // Splitting on single whitespace yields empty tokens for leading or doubled spaces,
            // and these are skipped so parseInt only sees the index tokens.
            if (!string.equals(" ") && !string.equals("")) {
                tmpMessageBuilder.append(BungeeSurvey.noYesNoAnswers.get(Integer.parseInt(string))).append(BungeeSurvey.betweenMultipleAnswersVoted).append(" ");
                hasAnswer = true;
            }
        }
        tmpMessage = tmpMessageBuilder.toString();
        if (hasAnswer) {
            // strip the trailing separator and space
            tmpMessage = tmpMessage.substring(0, tmpMessage.length() -
                    BungeeSurvey.betweenMultipleAnswersVoted.length()
                    - 1);
        }
        message = message.replace("%ANSWER%", tmpMessage);
        return message;
    }
}
