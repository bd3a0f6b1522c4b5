/*
 * Sends a poll result to one player as chat lines between the configured header and footer, each
 * built from a label prefix plus a value; send and sendPreview read the live counters, sendOld
 * reads a stored history entry.
 */
package de.evvono.pollManage;

import de.evvono.BungeePollList;

import net.md_5.bungee.api.connection.ProxiedPlayer;

import static de.evvono.BungeePoll.*;

public class SendResult
{
    public static void send(ProxiedPlayer p, String pollQuestion) //Send result
    {
        sendPlayer(p, header);
        sendPlayer(p, result + pollQuestion);
        sendPlayer(p, resultNoPreference + abstention);
        sendPlayer(p, resultNo + no);
        sendPlayer(p, resultYes + yes);
        sendPlayer(p, footer);
    }

    public static void sendOld(ProxiedPlayer p, BungeePollList res) //Send old result
    {
        sendPlayer(p, header);
        // The values here come from the saved entry rather than the live counters, so a finished
        // poll shows its own totals.
        sendPlayer(p, result + res.listQuestion);
        sendPlayer(p, resultNoPreference + res.listNoPreference);
        sendPlayer(p, resultNo + res.listNo);
        sendPlayer(p, resultYes + res.listYes);
        sendPlayer(p, footer);
    }

    public static void sendPreview(ProxiedPlayer p, String pollQuestion) //Send result preview
    {
        sendPlayer(p, header);
        // This differs from send only in using the previewResult label.
        sendPlayer(p, previewResult + pollQuestion);
        sendPlayer(p, resultNoPreference + abstention);
        sendPlayer(p, resultNo + no);
        sendPlayer(p, resultYes + yes);
        sendPlayer(p, footer);
    }
}
