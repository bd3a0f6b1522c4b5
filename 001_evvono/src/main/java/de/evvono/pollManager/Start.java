/*
 * Starts a yes/no poll or a poll with its own answers, either fresh or resumed. A fresh start
 * resets counters and participants, takes the configured timer, announces the poll to every online
 * player and starts the countdown. A restart keeps the stored question, votes and answers and only
 * takes the cached timer.
 */
package de.evvono.pollManager;

import de.evvono.BungeePoll;

import java.util.List;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class Start {
    public static void start(String pollInput, boolean restart) {
        // A restart resets nothing, so the votes loaded before this call carry over. The question
        // comes from getPollQuestion, not from pollInput.
        if(restart) {
            BungeePoll.run = true;
            Task.timer = BungeePoll.cacheTimer;

            for (ProxiedPlayer pl : ProxyServer.getInstance().getPlayers())
                SendStart.send(pl, Task.timer);
            Task.run(BungeePoll.getPollQuestion());
            return;
        }

        // Clearing the answers makes the empty-list checks in SendStart and SendResult treat this
        // as a yes/no poll.
        BungeePoll.noYesNoQuestionUserAnswers = null;
        BungeePoll.noYesNoAnswers.clear();
        resetParamsAndStartPoll(pollInput);
    }

    /**
     * Counters must be reset and the question set before the loop, because SendStart reads them
     * for every player. Task.run comes last, once the timer is set.
     */
    private static void resetParamsAndStartPoll(String pollInput) {
        BungeePoll.no = 0;
        BungeePoll.yes = 0;
        BungeePoll.participants.clear();
        BungeePoll.run = true;
        BungeePoll.abstention = 0;

        BungeePoll.setPollQuestion(pollInput);
        Task.timer = BungeePoll.timer;

        for (ProxiedPlayer pl : ProxyServer.getInstance().getPlayers())
            SendStart.send(pl, Task.timer);
        Task.run(pollInput);
    }

    public static void start(String pollInput, List<String> answers, boolean restart) {
        if(restart) {
            BungeePoll.run = true;
            BungeePoll.noYesNoQuestion = true;
            Task.timer = BungeePoll.cacheTimer;

            for (ProxiedPlayer pl : ProxyServer.getInstance().getPlayers())
                SendStart.send(pl, Task.timer);
            Task.run(BungeePoll.getPollQuestion());
        }
        else {
            BungeePoll.noYesNoQuestion = true;
            // The caller's list is stored as is, and the count array is sized to it so each answer
            // index has a slot.
            BungeePoll.noYesNoAnswers = answers;
            BungeePoll.noYesNoQuestionUserAnswers = new int[answers.size()];
            resetParamsAndStartPoll(pollInput);
        }
    }
}
