/*
 * While a survey is running, a player who logs in is told they already voted if the participants
 * map holds their lower-cased string form; otherwise they are sent the survey start message with
 * the current Task.timer value.
 */
package de.evvono.listeners;

import de.evvono.BungeeSurvey;
import de.evvono.surveyManager.SendStart;
import de.evvono.surveyManager.Task;

import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

public class PostLoginListener implements Listener {

    @EventHandler
    public void onPostLogin(PostLoginEvent event) {
        if (BungeeSurvey.run) {
            if (BungeeSurvey.participants.containsKey(event.getPlayer().toString().toLowerCase()))
                BungeeSurvey.sendPlayer(event.getPlayer(), BungeeSurvey.alreadyVoted);
            else SendStart.send(event.getPlayer(), Task.timer);
        }
    }
}
