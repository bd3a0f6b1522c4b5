package de.evvono.commands;

import de.evvono.BungeePoll;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

/**
 * Class for the PollNoCommand, which can be used to set the vote-status of the player to "Nay vote"
 */
public class PollNoCommand extends Command {

    /**
     * Constructor which is needed to register the no-command
     */
    public PollNoCommand() {
        super("no", "", BungeePoll.ownNo);
    }

    /**
     * Method, which handle to command
     * @param commandSender Entity, which executed the command
     * @param strings String Array of the arguments after the command
     */
    @Override
    public void execute(CommandSender commandSender, String[] strings) {
        //Get ProxiedPlayer object from playername
        String message;
        ProxiedPlayer p = ProxyServer.getInstance().getPlayer(commandSender.getName());
        // Votes are keyed by the lower-cased name, as in the other vote commands.
        String name = commandSender.getName().toLowerCase();

        if(BungeePoll.noYesNoQuestion){
            //In case the poll got a answer list, this command can not be used, use the pollanswer command
            message = BungeePoll.answerCmdUsage;
        } else if(!BungeePoll.participants.containsKey(name) && BungeePoll.run){
            //In case the created user has yet not voted, increase "no-vote"
            BungeePoll.participants.put(name, "no");
            // A first vote only raises the nay counter.
            ++BungeePoll.no;
            message = BungeePoll.prefix + BungeePoll.pollNo;
        } else if(BungeePoll.run){
            //Decrease the correct voted-counter
            if(BungeePoll.participants.get(name).equals("yes")){
                --BungeePoll.yes;
            } else if (BungeePoll.participants.get(name).equals("nopreference")) {
                --BungeePoll.abstention;
            } else {
                // Repeating "no" sends no reply and changes no counter.
                return;
            }
            //Give the nay-vote as a new vote to the player and increase the nay-vote-counter
            BungeePoll.participants.put(name, "no");
            ++BungeePoll.no;
            message = BungeePoll.prefix + BungeePoll.pollNo + " ";
            message += BungeePoll.polled;
        } else {
            //In case no poll is running, the player get a info, that no poll is running
            message = BungeePoll.nonePoll;
        }

        //Send the previously build string to the player
        BungeePoll.sendPlayer(p, message);
    }
}
