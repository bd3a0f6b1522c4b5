/*
 * Announces a starting poll to one player: the question, the remaining time as text, and which
 * commands to use.
 */
package de.evvono.pollManager;

import de.evvono.BungeePoll;

import net.md_5.bungee.api.connection.ProxiedPlayer;

public class SendStart {
    public static void send(ProxiedPlayer pl, int time) {
        BungeePoll.sendPlayer(pl, BungeePoll.header);
        BungeePoll.sendPlayer(pl, BungeePoll.pollInfo);
        BungeePoll.sendPlayer(pl, BungeePoll.surveyValue + BungeePoll.getPollQuestion());
        BungeePoll.sendPlayer(pl, BungeePoll.beforeTime + TimeConverter.convert(time) + BungeePoll.afterTime);

        // An empty answer list means a yes/no poll with the fixed commands. Otherwise the numbered
        // answers come first, then the commands for answering.
        if (BungeePoll.noYesNoAnswers.isEmpty())
            BungeePoll.sendPlayer(pl, BungeePoll.commands);
        else {
            SendResult.sendAnswers(pl);
            BungeePoll.sendPlayer(pl, BungeePoll.commandsNoYesNoQuestion);
        }

        BungeePoll.sendPlayer(pl, BungeePoll.footer);
    }
}
