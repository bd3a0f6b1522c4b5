/*
 * Announces a poll start to one player: the question, then the remaining minutes formatted by
 * TimeConverter between the beforeTime and afterTime labels.
 */
package de.evvono.pollManage;

import net.md_5.bungee.api.connection.ProxiedPlayer;

import static de.evvono.BungeePoll.*;

public class SendStart
{
    public static void send (ProxiedPlayer pl, int time )
    {
        sendPlayer(pl,header);
        sendPlayer(pl, pollInfo);
        sendPlayer(pl,surveyValue + getPollQuestion());
        sendPlayer(pl, beforeTime + TimeConverter.convert(time) + afterTime);
        sendPlayer(pl, commands);
        sendPlayer(pl,footer);
    }
}
