/*
 * Handles the yes vote of a yes/no poll. A first vote adds the player under their lower-cased name
 * and raises the yes count. A changed vote moves one count from "no" or "nopreference" to yes.
 */
package de.evvono.commands;

import de.evvono.BungeePoll;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class PollYesCommand extends Command {
    public PollYesCommand() {
        super("yes", "", BungeePoll.ownYes);
    }

    @Override
    public void execute(CommandSender commandSender, String[] args) {
        ProxiedPlayer p = ProxyServer.getInstance().getPlayer(commandSender.getName());
        String name = commandSender.getName().toLowerCase();
        String message;

        // In a poll with its own answers, yes does not apply, so the player gets the usage text of
        // the answer command.
        if(BungeePoll.noYesNoQuestion)
            message = BungeePoll.answerCmdUsage;
        else if(!BungeePoll.participants.containsKey(name) && BungeePoll.run) {
            BungeePoll.participants.put(name, "yes");
            BungeePoll.yes++;
            message = BungeePoll.prefix + BungeePoll.pollYes;
        }
        else if(BungeePoll.run) {
            if(BungeePoll.participants.get(name).equals("nopreference"))
                BungeePoll.abstention--;
            else if(BungeePoll.participants.get(name).equals("no"))
                BungeePoll.no--;
            else
                return;

            BungeePoll.participants.put(name, "yes");
            BungeePoll.yes++;
            message = BungeePoll.prefix + BungeePoll.pollYes + " ";
            message += BungeePoll.polled;
        }
        else
            message = BungeePoll.nonePoll;

        BungeePoll.sendPlayer(p, message);
    }
}
