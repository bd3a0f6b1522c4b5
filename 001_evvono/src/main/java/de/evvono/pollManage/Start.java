package de.evvono.pollManage;

import de.evvono.BungeePoll;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;

import static de.evvono.BungeePoll.*;

public class Start
{
    /**
     * This method is called by other classes.
     * If the restart variable is true, it resumes the cached BungeePoll with the cached timer,
     * otherwise it sets the variables and executes the run method
     *
     * @param pollInput The Name of the BungeePoll
     * @param restart If it is set to TRUE the cached BungeePoll is resumed.
     */
    public static void start(String pollInput, boolean restart)
    {
        // On restart the counters, participants and question from the cache are kept; only run and
        // the timer are restored.
        if (restart)
        {
            BungeePoll.run = true; //Start BungeePoll
            // Task.timer must be set before the start messages are sent, because they show its
            // value.
            Task.timer = cacheTimer;

            //Send players the start message
            for (ProxiedPlayer pl : ProxyServer.getInstance().getPlayers())
            {
                SendStart.send(pl, Task.timer);
            }

            Task.run(getPollQuestion());
        } else
        {
            no = 0;
            yes = 0;
            // Participants are cleared so players who voted in the previous poll can vote again.
            participants.clear();
            run = true; //Start BungeePoll
            abstention = 0;
            setPollQuestion(pollInput);
            // Every new poll starts from the configured BungeePoll.timer, not from a cached value.
            Task.timer = BungeePoll.timer; //Set timer

            //Send players the start message
            for (ProxiedPlayer pl : ProxyServer.getInstance().getPlayers())
            {
                SendStart.send(pl, Task.timer);
            }

            Task.run(pollInput);
        }
    }
}
