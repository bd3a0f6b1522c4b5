package de.evvono.pollManage;

import de.evvono.BungeePoll;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;

import static de.evvono.BungeePoll.*;

public class PollStop
{
    /**
     * Stops the running BungeePoll.
     * <p>
     * If the restart parameter is false, the result is saved, the vote is
     * terminated and the result is sent to all players. If it is true,
     * the running poll is written to the cache so that it can be
     * started again later.
     *
     * @param restart If it is set to TRUE, the running poll is cached instead of being finished.
     */
    public static void stop(boolean restart)
    {
        if (!restart)
        {
            // The result is saved before run is cleared, so the history entry is built from the
            // final counters.
            PollSave.save();

            run = false; //Stopping the BungeePoll

            // Only the countdown is cancelled; the autosave keeps running.
            Task.cancel();

            //Send players the result
            for (ProxiedPlayer pl : ProxyServer.getInstance().getPlayers())
            {
                SendResult.send(pl, getPollQuestion());
            }
        } else
        {
            // The remaining minutes are copied into BungeePoll.timer as well as into the cache.
            BungeePoll.timer = Task.timer; //Cache BungeePoll timer
            // Run is read before cancelling so that the cache records whether a poll was actually
            // active.
            boolean cacheRun = BungeePoll.run; //Cache BungeePoll run

            Task.cancel();

            //Save the running BungeePoll
            cache.set("cache.run", cacheRun);
            cache.set("cache.polltimer", Task.timer);
            cache.set("cache.pollQuestion", getPollQuestion());
            cache.set("cache.voteyes", BungeePoll.yes);
            cache.set("cache.voteno", BungeePoll.no);
            cache.set("cache.votenoPreference", BungeePoll.abstention);
            // Participants are stored as a string because the YAML cache is given flat values
            // here.
            cache.set("cache.participants", convertHashMapToString(participants));

        }
    }

    /**Saving a running BungeePoll.*/
    static void savePoll()
    {
        //Save Timer and if program should run after reboot
        cache.set("cache.run", run);
        cache.set("cache.polltimer", Task.timer);
        cache.set("cache.pollQuestion", getPollQuestion());
        cache.set("cache.voteyes", BungeePoll.yes);
        cache.set("cache.voteno", BungeePoll.no);
        cache.set("cache.votenoPreference", BungeePoll.abstention);
        cache.set("cache.participants", convertHashMapToString(participants));
    }
}
