package de.evvono.commands;

import de.evvono.BungeePoll;
import de.evvono.pollManager.SendResult;
import de.evvono.pollManager.SendStart;
import de.evvono.pollManager.Task;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

/**
 * Class for the PollCommand, which can be use to find information about a poll
 */
public class PollCommand extends Command {

    /**
     * Constructor which is needed to register the poll command
     */
    public PollCommand() {
        super("poll", "", BungeePoll.ownPoll);
    }

    /**
     * Method, which handle to command
     * @param commandSender Entity, which executed the command
     * @param strings String Array of the arguments after the command
     */
    @Override
    public void execute(CommandSender commandSender, String[] strings) {
        //Get ProxiedPlayer object from playername
        ProxiedPlayer p = ProxyServer.getInstance().getPlayer(commandSender.getName());

        // Help goes only to a sender that resolves to a player (p not null), because the help
        // output depends on that player's permission checks.
        if (strings.length >= 1 && strings[0].toLowerCase().equals("help") && p != null) {
            //In case the command sender is a player and the plugin should send the help output, the help message will be sent
            BungeePoll.sendPlayer(p, BungeePoll.header);

            BungeePoll.sendPlayer(p, BungeePoll.help);
            BungeePoll.sendPlayer(p, BungeePoll.helpResult);

            //Send all helpmessages of the commands, which can be used by the player by reason of his ranks
            if (p.hasPermission("poll.poll")) BungeePoll.sendPlayer(p, BungeePoll.helpPoll);
            // Each help line appears only when the player holds the permission that its command
            // requires.
            if (p.hasPermission("poll.timer")) BungeePoll.sendPlayer(p, BungeePoll.helpTimer);
            if (p.hasPermission("poll.time")) BungeePoll.sendPlayer(p, BungeePoll.helpTime);
            if (p.hasPermission("poll.voted")) BungeePoll.sendPlayer(p, BungeePoll.helpVoted);
            if (p.hasPermission("poll.language")) BungeePoll.sendPlayer(p, BungeePoll.helpLanguage);
            if (p.hasPermission("poll.reload")) BungeePoll.sendPlayer(p, BungeePoll.helpReload);
            if (p.hasPermission("poll.history")) {
                BungeePoll.sendPlayer(p, BungeePoll.historyHelp);
                BungeePoll.sendPlayer(p, BungeePoll.historyHelp2);
                // The history-voted hint requires both poll.history and poll.voted, which matches
                // the vote subcommand of the history command.
                if (p.hasPermission("poll.voted"))
                    BungeePoll.sendPlayer(p, BungeePoll.historyHelpVoted);
            }

            return;

        }

        // Priority: a running poll shows its start information, then the last finished poll's
        // result, then the none message. An empty question means that no poll has existed yet.
        if(BungeePoll.run) {
            //In case a poll is running right now, the player gets the information about the actual poll
            SendStart.send(p, Task.timer);
        } else if(!BungeePoll.getPollQuestion().isEmpty()){
            //In case no poll is running right now, but a poll was earlier to use, the player gets the information about the last poll
            SendResult.send(p, BungeePoll.getPollQuestion());
        } else {
            //In case no poll is running and no poll was run on the proxy, the player gets a string, which tell him that no poll exists
            BungeePoll.sendPlayer(p,BungeePoll.nonePoll);
        }
    }
}
