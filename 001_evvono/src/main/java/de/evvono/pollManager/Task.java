/*
 * Runs the poll countdown as a scheduled task that ticks once a minute. timer holds the minutes
 * left. The poll ends when timer reaches zero: the record is saved, the run flags are cleared, the
 * task cancels itself and every online player gets the result.
 */
package de.evvono.pollManager;

import de.evvono.BungeePoll;

import java.util.concurrent.TimeUnit;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.scheduler.ScheduledTask;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class Task {
    static TaskScheduler scheduler = ProxyServer.getInstance().getScheduler();
    public static int timer;
    /**
     * The running countdown; ending a poll cancels only this one, so the autosave keeps running.
     */
    static ScheduledTask countdown;

    /**
     * Cancelling before any run has started does nothing.
     */
    static void cancel() {
        if(countdown != null) countdown.cancel();
    }

    static void run(String pollInput) {
        countdown = scheduler.schedule(BungeePoll.getInstance(), () -> {
            // This branch is reached only when timer is already zero or below at a tick. It ends
            // the poll without calling PollSave.save.
            if(timer <= 0) {
                BungeePoll.run = false;
                BungeePoll.noYesNoQuestion = false;
                cancel();

                for(ProxiedPlayer pl : ProxyServer.getInstance().getPlayers())
                    SendResult.send(pl, pollInput);
            }
            else {
                // For example, timer 3 ticks at 1, 2 and 3 minutes, and the third tick reaches 0
                // and ends the poll.
                timer--;
                if(timer <= 0) {
                    PollSave.save();
                    BungeePoll.run = false;
                    BungeePoll.noYesNoQuestion = false;
                    cancel();

                    for(ProxiedPlayer pl : ProxyServer.getInstance().getPlayers())
                        SendResult.send(pl, pollInput);
                }
            }
        }, 1, 1, TimeUnit.MINUTES);
    }
}
