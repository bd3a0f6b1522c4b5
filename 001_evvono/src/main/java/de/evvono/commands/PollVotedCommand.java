/*
 * Handles the command that shows how participants voted. An argument "all" or "alle" lists every
 * vote, and any other argument is looked up as a participant name. answerOf turns a stored vote
 * into text that can be shown.
 */
package de.evvono.commands;

import de.evvono.BungeePoll;

import java.util.Map;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class PollVotedCommand extends Command {
    public PollVotedCommand() {
        super("voted", "poll.voted", BungeePoll.ownVoted);
    }

    @Override
    public void execute(CommandSender commandSender, String[] args) {
        ProxiedPlayer p = ProxyServer.getInstance().getPlayer(commandSender.getName());

        if(BungeePoll.participants.isEmpty()) {
            BungeePoll.sendPlayer(p, BungeePoll.nonePoll);
            return;
        }

        // Arguments are checked in order and the first usable one ends the method. notFound is
        // sent only if no argument matches, which includes calling the command with no arguments.
        for(String input : args) {
            if(input.toLowerCase().equals("all") || input.toLowerCase().equals("alle")) {
                for (Map.Entry<String, String> pair : BungeePoll.participants.entrySet()) {
                    String message = pair.getKey() + ": " + answerOf(pair.getValue());
                    BungeePoll.sendPlayer(p, message);
                }
                return;
            }
            else if(BungeePoll.participants.containsKey(input.toLowerCase())) {
                String message = input + ": " + answerOf(BungeePoll.participants.get(input.toLowerCase()));
                BungeePoll.sendPlayer(p, message);
                return;
            }
        }
        BungeePoll.sendPlayer(p, BungeePoll.notFound);
    }

    /**
     * In a poll with its own answers the vote is stored as the answer's index.
     */
    private static String answerOf(String vote) {
        // Integer.parseInt(vote) is used directly as the list index, so a stored "1" shows the
        // second answer.
        if(null != BungeePoll.noYesNoAnswers && !BungeePoll.noYesNoAnswers.isEmpty()) return BungeePoll.noYesNoAnswers.get(Integer.parseInt(vote));
        return vote;
    }
}
