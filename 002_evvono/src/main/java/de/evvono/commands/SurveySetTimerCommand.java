/*
 * Sets the survey timer from the first argument, but only while no survey is running. A valid
 * value is written to the in-memory config, rewritten in the timer line of config.yml, and handed
 * to both setTimer and Task.timer.
 */
package de.evvono.commands;

import static de.evvono.BungeeSurvey.*;

import de.evvono.OwnYMLUpdater;
import de.evvono.surveyManager.Task;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class SurveySetTimerCommand extends Command {

    public SurveySetTimerCommand() {
        super("surveysettimer", "survey.timer", aliasSetTimer.replaceAll(" ", "").split(","));
    }

    @Override
    public void execute(CommandSender commandSender, String[] strings) {
        ProxiedPlayer p = ProxyServer.getInstance().getPlayer(commandSender.getName());
        if (run) {
            sendPlayer(p, prefix + alreadyRunning);
            return;
        }
        int newTimer = getValue(strings, p);
        if (newTimer == -1) return;
        sendPlayer(p, prefix + setTimer);
        config.set("Values.timer", newTimer);
        // The two leading spaces match the timer key nested under Values.
        OwnYMLUpdater.replaceLine("config.yml", "  timer:", "  timer: " + newTimer);
        setTimer(newTimer);
        Task.timer = newTimer;
    }

    /**
     * Returns the parsed number, or -1 after sending validValue when the argument is missing, not
     * a number, or below 1; "0" and "abc" both give -1.
     */
    static int getValue(String[] strings, ProxiedPlayer p) {
        try {
            int value = Integer.parseInt(strings[0]);
            if (value < 1) {
                sendPlayer(p, prefix + validValue);
                return -1;
            }
            return value;
        } catch (Exception e) {
            sendPlayer(p, prefix + validValue);
            return -1;
        }
    }

}
