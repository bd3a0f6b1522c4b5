/*
 * Handles the command that changes the poll length in minutes, which is refused while a poll runs.
 * getValue turns the first argument into a positive number or reports the error itself and returns
 * -1. A valid value is written in four places: the loaded config, the config.yml line, the
 * plugin's timer and Task.timer.
 */
package de.evvono.commands;

import de.evvono.BungeePoll;
import de.evvono.OwnYMLUpdater;
import de.evvono.pollManager.Task;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class PollSetTimerCommand extends Command {
    public PollSetTimerCommand() {
        super("pollsettimer", "poll.timer", BungeePoll.ownSetTimer);
    }

    @Override
    public void execute(CommandSender commandSender, String[] args) {
        ProxiedPlayer p = ProxyServer.getInstance().getPlayer(commandSender.getName());

        if(BungeePoll.run) {
            BungeePoll.sendPlayer(p, BungeePoll.prefix + BungeePoll.alreadyRunning);
            return;
        }

        // -1 means getValue has already told the player why the input was rejected, so nothing
        // else is sent.
        int newTimer = getValue(args, p);
        if(newTimer == -1)
            return;

        BungeePoll.sendPlayer(p, BungeePoll.prefix + BungeePoll.setTimer);

        BungeePoll.config.set("Values.timer", newTimer);
        OwnYMLUpdater.replaceLine("config.yml", "  timer:", "  timer: " + newTimer);
        BungeePoll.setTimer(newTimer);
        Task.timer = newTimer;
    }

    /**
     * Returns the first argument as a number of at least 1, otherwise -1 after sending validValue.
     * For example "5" gives 5, while "0" and "abc" give -1. With no argument, args[0] throws, the
     * catch takes it, and the result is -1.
     */
    static int getValue(String[] args, ProxiedPlayer p) {
        try {
            //check whether it is an valid value(number)
            int value =  Integer.parseInt(args[0]);
            //when an invalid number(=< 0) then the error message

            if (value < 1) {
                BungeePoll.sendPlayer(p, BungeePoll.prefix + BungeePoll.validValue);
                return -1;
            }
            //returns valid value
            return value;
        } catch (Exception e) {
            BungeePoll.sendPlayer(p, BungeePoll.prefix + BungeePoll.validValue);
            return -1;
        }
    }
}
