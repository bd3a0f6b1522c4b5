/*
 * Runs the survey countdown as a task that repeats every minute and lowers the shared timer by one
 * each time. When the timer reaches zero, the task saves the survey to history, clears the run and
 * multiple-choice flags, cancels itself and sends the result to each online player. Start sets
 * timer before calling run.
 */
package de.evvono.surveyManager;

import de.evvono.BungeeSurvey;

import java.util.concurrent.TimeUnit;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.scheduler.ScheduledTask;
import net.md_5.bungee.api.scheduler.TaskScheduler;

/**
 * Manage the survey Tasks
 */
public class Task {


    static TaskScheduler scheduler = ProxyServer.getInstance().getScheduler();
    /**
     * Minutes left in the survey; SurveyStop writes this value to the cache.
     */
    public static int timer;

    /**
     * The running countdown; ending a survey cancels only this one, so the AutoSave keeps running.
     */
    static ScheduledTask countdown;

    static void cancel() {
        if (countdown != null) countdown.cancel();
    }

    /**
     * Method to run the survey in task
     *
     * @param surveyInput the question of the survey
     */
    static void run(String surveyInput) {
        // The first tick comes after one minute, so a timer of 3 ends the survey on the third
        // tick.
        countdown = scheduler.schedule(BungeeSurvey.getInstance(), () -> {
            // A timer already at zero or below ends the survey on the first tick without saving it
            // to history.
            if (timer <= 0) {
                BungeeSurvey.run = false;
                // Keeps the ended survey's type, which SurveyStop caches, before the flag is
                // cleared.
                BungeeSurvey.lastNoYesNoQuestion = BungeeSurvey.noYesNoQuestion;
                BungeeSurvey.noYesNoQuestion = false;
                cancel();
                for (ProxiedPlayer pl : ProxyServer.getInstance().getPlayers()) {
                    SendResult.send(pl, surveyInput);
                }
            } else {
                timer--;
                if (timer <= 0) {
                    SurveySave.save();
                    BungeeSurvey.run = false;
                    BungeeSurvey.lastNoYesNoQuestion = BungeeSurvey.noYesNoQuestion;
                    BungeeSurvey.noYesNoQuestion = false;
                    cancel();
                    for (ProxiedPlayer pl : ProxyServer.getInstance().getPlayers()) {
                        SendResult.send(pl, surveyInput);
                    }
                }
            }
        }, 1, 1, TimeUnit.MINUTES);
    }
}
