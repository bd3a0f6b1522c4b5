/*
 * Ends a poll or stores its state for a restart, copying the counters, question, answers and
 * participants into the cache section. The cache is only set in memory here, and AutoSave writes
 * it to cache.yml.
 */
package de.evvono.pollManager;

import de.evvono.BungeePoll;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class PollStop {
    /**
     * With restart false, the poll is finished for good: the record is saved, the run flags are
     * cleared, the countdown stops and every online player gets the result. With restart true, the
     * countdown stops but run and noYesNoQuestion are kept in the cache, so the poll can resume.
     */
    public static void stop(boolean restart) {
        if(!restart) {
            // The save comes first, while the counters and question still describe the poll that
            // is ending.
            PollSave.save();
            BungeePoll.run = false;
            BungeePoll.noYesNoQuestion = false;

            Task.cancel();
            for (ProxiedPlayer pl : ProxyServer.getInstance().getPlayers())
                SendResult.send(pl, BungeePoll.getPollQuestion());
        }
        else {
            // The flags are read before the countdown is cancelled, and those values are what go
            // into the cache.
            boolean run = BungeePoll.run;
            boolean noYesNo = BungeePoll.noYesNoQuestion;
            Task.cancel();
            BungeePoll.cache.set("cache.run", run);
            BungeePoll.noYesNoQuestion = noYesNo;
            saveParams();
        }
    }

    /**
     * Used by AutoSave to snapshot the current state, whether or not a poll is running.
     */
    static void savePoll() {
        BungeePoll.cache.set("cache.run", BungeePoll.run);
        saveParams();
    }

    private static void saveParams() {
        BungeePoll.cache.set("cache.polltimer", Task.timer);
        BungeePoll.cache.set("cache.pollQuestion", BungeePoll.getPollQuestion());
        BungeePoll.cache.set("cache.voteyes", BungeePoll.yes);
        BungeePoll.cache.set("cache.voteno", BungeePoll.no);
        BungeePoll.cache.set("cache.votenoPreference", BungeePoll.abstention);
        BungeePoll.cache.set("cache.noYesNoQuestion", BungeePoll.noYesNoQuestion);
        BungeePoll.cache.set("cache.noYesNoAnswers", BungeePoll.noYesNoAnswers);
        BungeePoll.cache.set("cache.noYesNoUserAnswers", BungeePoll.noYesNoQuestionUserAnswers);
        // The participants map is stored as a single string built by convertHashMapToString.
        BungeePoll.cache.set("cache.participants", BungeePoll.convertHashMapToString(BungeePoll.participants));
    }
}
