/*
 * When a player logs in during a running poll, the listener looks up the lowercased string form of
 * that player in participants. A player found there gets the already-voted message; anyone else
 * gets the poll start notice, with Task.timer passed to SendStart.
 */
package de.evvono;

import de.evvono.pollManager.SendStart;
import de.evvono.pollManager.Task;

import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

public class Listeners implements Listener {

    @EventHandler
    public void onPostLogin(PostLoginEvent event){
        if(BungeePoll.run){
            if(BungeePoll.participants.containsKey(event.getPlayer().toString().toLowerCase())){
                BungeePoll.sendPlayer(event.getPlayer(), BungeePoll.alreadyVoted);
            } else {
                SendStart.send(event.getPlayer(), Task.timer);

            }


        }

    }



}
