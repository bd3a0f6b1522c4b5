package de.evvono.commands;

import de.evvono.BungeePoll;
import de.evvono.pollManager.SendResult;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

/**
 * Class for the PollPreviewCommand, which can be used to preview a poll
 */
public class PollPreviewCommand extends Command {

    /**
     * Constructor which is needed to register the preview command
     */
    public PollPreviewCommand() {
        super("pollpreview", "poll.preview", BungeePoll.ownPreview);
    }

    /**
     * Method, which handle to command
     * @param commandSender Entity, which executed the command
     * @param strings String Array of the arguments after the command
     */
    @Override
    public void execute(CommandSender commandSender, String[] strings) {
        // Without any poll question nothing can be previewed, and the alreadyRunning text is sent
        // as the reply.
        if(BungeePoll.getPollQuestion().isEmpty()){
            //In case no poll was created on the proxyserver, the player gets a message, that he can not look on a poll
            BungeePoll.sendPlayer(ProxyServer.getInstance().getPlayer(commandSender.getName()), BungeePoll.prefix + BungeePoll.alreadyRunning);
            return;
        }

        //Get ProxiedPlayer object from playername
        ProxiedPlayer p = ProxyServer.getInstance().getPlayer(commandSender.getName());

        // Previewing works whether or not the poll is still running.
        if(!BungeePoll.getPollQuestion().isEmpty()) {
            //In case a poll was created on the proxyserver, the player can preview the given poll with this command
            SendResult.sendPreview(p, BungeePoll.getPollQuestion());
        }
    }
}
