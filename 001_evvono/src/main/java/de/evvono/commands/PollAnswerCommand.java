package de.evvono.commands;

import de.evvono.BungeePoll;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

/**
 * Class for the PollAnswerCommand, which can be used to handle a vote on a poll with answers
 */
public class PollAnswerCommand extends Command {

    /**
     * Constructor which is needed to register the answer command
     */
    public PollAnswerCommand() {
        super("pollanswer", "", BungeePoll.ownAnswer);
    }

    /**
     * Handles a vote on a poll with a list of answers. The vote is stored as the zero-based answer
     * index written as a string.
     */
    @Override
    public void execute(CommandSender commandSender, String[] strings) {
        String message;

        //Get the commandSender as a ProxiedPlayer and the name of the player
        ProxiedPlayer p = ProxyServer.getInstance().getPlayer(commandSender.getName());
        String name = commandSender.getName().toLowerCase();

        //Check whether a running poll is a poll without answers
        if (!BungeePoll.noYesNoQuestion && BungeePoll.run){
            //Send messages, which can handle and redirect the player
            message = BungeePoll.commands;
        } else {
            //Create integer with the vote answer
            int answer;
            // The argument is one-based, so "1" maps to index 0. A missing argument throws
            // ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException, and
            // both lead to the valid-value message.
            try {
                //Read out the answer
                answer = Integer.parseInt(strings[0]) - 1;
            } catch (Exception e) {
                //In case the answer was no Integer, send the valid value message and return
                BungeePoll.sendPlayer(p, BungeePoll.validValue);
                return;
            }

            //Check, whether the answer is a valid answer from the answer list
            if(answer >= 0 && answer <= BungeePoll.noYesNoAnswers.size() - 1){
                // An index is counted only when it lies in 0 to size-1. With three answers, an
                // input of "4" gives index 3 and is rejected.
                if(!BungeePoll.participants.containsKey(name) && BungeePoll.run){
                    //In case the user has not voted yet, the vote will be saved
                    BungeePoll.participants.put(name, String.valueOf(answer));
                    // The per-answer counter array is indexed by the same zero-based index that is
                    // stored for the participant.
                    ++BungeePoll.noYesNoQuestionUserAnswers[answer];
                    message = BungeePoll.prefix + BungeePoll.answer.replace("%ANSWER%", BungeePoll.noYesNoAnswers.get(answer));
                } else if(BungeePoll.run){
                    //In case the user has already voted, the answer will be updated
                    --BungeePoll.noYesNoQuestionUserAnswers[Integer.parseInt(BungeePoll.participants.get(name))];
                    BungeePoll.participants.put(name, String.valueOf(answer));
                    ++BungeePoll.noYesNoQuestionUserAnswers[answer];
                    message = BungeePoll.prefix + BungeePoll.changeAnswer.replace("%ANSWER%", BungeePoll.noYesNoAnswers.get(answer));
                } else {
                    //In case no poll is running activate the no-poll string
                    message = BungeePoll.nonePoll;
                }
            } else {
                //In this case the user has entered an invalid answer and gets a string, which contains a hint for the right answers
                message = BungeePoll.useRightID.replaceAll("%FROMID%", "1").replaceAll("%TOID%", String.valueOf(BungeePoll.noYesNoAnswers.size()));
            }
        }

        //Send the previously filled message and return
        BungeePoll.sendPlayer(p, message);
    }
}
