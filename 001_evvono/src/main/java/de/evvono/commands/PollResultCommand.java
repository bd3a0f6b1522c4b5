package de.evvono.commands;

import de.evvono.BungeePoll;
import de.evvono.pollManager.SendResult;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

/**
 * Class for the PollResultCommand, which can be used to get the result of a poll
 */
public class PollResultCommand extends Command{

    /**
     * Constructor which is needed to register the result command
     */
    public PollResultCommand(){
        super("pollresult", "", BungeePoll.ownResult);
    }

    /**
     * Method, which handle to command
     * @param commandSender Entity, which executed the command
     * @param strings String Array of the arguments after the command
     */
    @Override
    public void execute(CommandSender commandSender, String[] strings) {
        // Results are shown only after a poll has finished. During a poll, or before any poll
        // exists, the alreadyRunning text is sent.
        if(BungeePoll.run || BungeePoll.getPollQuestion().isEmpty()){
            //In case the poll is still running or no poll was created yet, no result can be shown
            BungeePoll.sendPlayer(ProxyServer.getInstance().getPlayer(commandSender.getName()), BungeePoll.prefix + BungeePoll.alreadyRunning);
            return;
        }

        //Get ProxiedPlayer object from playername
        ProxiedPlayer p = ProxyServer.getInstance().getPlayer(commandSender.getName());

        if(!BungeePoll.getPollQuestion().isEmpty()) {
            //In case a finished poll exists, its result will be sent via the SendResult-Class
            SendResult.send(p, BungeePoll.getPollQuestion());
        }
    }
}
