package de.evvono.commands;

import de.evvono.BungeePoll;
import de.evvono.pollManager.Task;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

/**
 * Class for the PollChangeTimeCommand, which can be used to change the remaining time of a poll
 */
public class PollChangeTimeCommand extends Command {

    /**
     * Constructor which is needed to register the changetime command
     */
    public PollChangeTimeCommand() {
        // Only senders with the "poll.time" permission can run this command.
        super("pollchangetime", "poll.time", BungeePoll.ownChangeTime);
    }

    /**
     * Method, which handle to command
     * @param commandSender Entity, which executed the command
     * @param strings String Array of the arguments after the command
     */
    @Override
    public void execute(CommandSender commandSender, String[] strings) {
        //Get ProxiedPlayer object from playername
        ProxiedPlayer p = ProxyServer.getInstance().getPlayer(commandSender.getName());

        // A running poll is required, because Task.timer only matters while a poll is counting
        // down.
        if(!BungeePoll.run){
            //In this case the player can not changed anything, so send the no-poll-runs-string and return
            BungeePoll.sendPlayer(p, BungeePoll.prefix + BungeePoll.nonePoll);
            return;
        }

        //Get the new time from the command argument
        int newTime = PollSetTimerCommand.getValue(strings, p);

        // getValue returns -1 for an invalid argument, so -1 cannot itself be set as a time.
        if(newTime == -1){
            //In case the value was invalid, return
            return;
        }

        //Send the message, which warns the player that he changed the remaining time, and set the new time value
        BungeePoll.sendPlayer(p, BungeePoll.prefix + BungeePoll.changeTime);
        // The remaining time is overwritten directly; it is not added to the time left.
        Task.timer = newTime;
    }
}
