package de.evvono.pollManager;

import de.evvono.BungeePoll;

import java.util.concurrent.TimeUnit;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.scheduler.TaskScheduler;

/**
 * Counts the poll down once a minute and ends it at zero.
 */
public class Task {
    static TaskScheduler task = ProxyServer.getInstance().getScheduler();
    public static int timer;

    static void run(String pollInput) {
        Task.task.schedule(BungeePoll.getInstance(), () -> {
            // A timer already at zero ends the poll without saving it; only a countdown reaching
            // zero saves.
            if(timer <= 0) {
                BungeePoll.run = false;
                BungeePoll.noYesNoQuestion = false;
                // Cancels every task of this plugin, including the autosave.
                Task.task.cancel(BungeePoll.getInstance());

                for(ProxiedPlayer pl : ProxyServer.getInstance().getPlayers())
                    SendResult.send(pl, pollInput);
            }
            else {
                timer--;
                if(timer <= 0) {
                    PollSave.save();
                    BungeePoll.run = false;
                    BungeePoll.noYesNoQuestion = false;
                    Task.task.cancel(BungeePoll.getInstance());

                    for(ProxiedPlayer pl : ProxyServer.getInstance().getPlayers())
                        SendResult.send(pl, pollInput);
                }
            }
        }, 1, 1, TimeUnit.MINUTES);
    }
}
