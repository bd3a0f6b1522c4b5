package de.evvono.pollManage;

import de.evvono.BungeePoll;

import java.util.concurrent.TimeUnit;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.scheduler.ScheduledTask;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class Task
{
    static TaskScheduler scheduler;

    public static int timer;

    //The running countdown; ending a poll cancels only this one, so the autosave keeps running
    static ScheduledTask countdown;

    static void cancel()
    {
        if (countdown != null) countdown.cancel();
    }

    static
    {
        scheduler = ProxyServer.getInstance().getScheduler();
    }

    /**
     * The first tick comes after one minute, so a timer of 3 ends the poll on the third tick.
     */
    static void run(String pollInput)
    {
        //Count the timer down once per minute
        countdown = scheduler.schedule(BungeePoll.getInstance(), () ->
        {
            // This is reached when the poll is resumed with a timer of zero or less; the result is
            // sent but not saved again.
            if (timer <= 0) //timer already expired
            {
                BungeePoll.run = false; //Stop BungeePoll
                cancel(); //Stopping the BungeePoll
                //send result
                for (ProxiedPlayer pl : ProxyServer.getInstance().getPlayers())
                {
                    SendResult.send(pl, pollInput);
                }
            } else
            {
                timer--; //reduce time on timer
                // Saving happens only on the tick that reaches zero, so each poll is added to the
                // history once.
                if (timer <= 0)
                {
                    PollSave.save();

                    BungeePoll.run = false; //Stop poll
                    cancel(); //Stopping the BungeePoll
                    //send result
                    for (ProxiedPlayer pl : ProxyServer.getInstance().getPlayers())
                    {
                        SendResult.send(pl, pollInput);
                    }
                }
            }
        }, 1, 1, TimeUnit.MINUTES);
    }
}
