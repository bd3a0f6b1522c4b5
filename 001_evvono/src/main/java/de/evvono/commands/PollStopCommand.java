/*
 * Handles the command that ends the running poll early, or tells the player that no poll is
 * running.
 */
package de.evvono.commands;

import de.evvono.BungeePoll;
import de.evvono.pollManager.PollStop;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class PollStopCommand extends Command {
    public PollStopCommand() {
        super("pollstop", "poll.poll", BungeePoll.ownPollStop);
    }

    @Override
    public void execute(CommandSender commandSender, String[] args) {
        ProxiedPlayer p = ProxyServer.getInstance().getPlayer(commandSender.getName());

        if(BungeePoll.run)
            PollStop.stop(false);
        else
            BungeePoll.sendPlayer(p, BungeePoll.prefix + BungeePoll.nonePoll);
    }
}
