package de.evvono.commands;

import de.evvono.BungeePoll;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

/**
 * Class for the PollAbstentionCommand, which can be used to set the vote status of a player to "No preference"
 */
public class PollAbstentionCommand extends Command {

    /**
     * Constructor which is needed to register the abstention command
     */
    public PollAbstentionCommand(){
        super("nopreference", "", BungeePoll.ownNoPreference);
    }

    /**
     * Method, which handle to command
     * @param commandSender Entity, which executed the command
     * @param strings String Array of the arguments after the command
     */
    @Override
    public void execute(CommandSender commandSender, String[] strings) {
        //Create string for the response
        String message;

        //Get the commandSender as a player and the name of the player
        ProxiedPlayer p = ProxyServer.getInstance().getPlayer(commandSender.getName());
        // Votes are keyed by the lower-cased sender name, so the same player matches whatever
        // capitalisation the proxy reports.
        String name = commandSender.getName().toLowerCase();

        //Check, whether the poll is based on answers or not
        if(BungeePoll.noYesNoQuestion){
            //In case the using of the command was wrong, response with the right usage
            message = BungeePoll.answerCmdUsage;
        } else if(!BungeePoll.participants.containsKey(name) && BungeePoll.run){
            //In case the player has not used any command, the vote status gets "no preference"
            BungeePoll.participants.put(name, "nopreference");
            // A first vote only raises the abstention counter; nothing is decremented because the
            // player held no earlier status.
            ++BungeePoll.abstention;
            message = BungeePoll.prefix + BungeePoll.pollAbstention;
        } else if(BungeePoll.run){
            //Remove the vote from the old status
            if(BungeePoll.participants.get(name).equals("yes")){
                // The old choice has to be taken off before the new one is added, so that yes + no
                // + abstention always equals the number of participants.
                --BungeePoll.yes;
            } else if (BungeePoll.participants.get(name).equals("no")) {
                --BungeePoll.no;
            } else {
                // A player who already holds "nopreference" gets no reply and the counters stay as
                // they are, so repeating the command cannot count twice.
                return;
            }

            //Give the new status to the player
            BungeePoll.participants.put(name, "nopreference");
            ++BungeePoll.abstention;
            // The trailing space separates the abstention text from the appended "vote changed"
            // text.
            message = BungeePoll.prefix + BungeePoll.pollAbstention + " ";
            //Append the polled message, because the player has changed his vote
            message += BungeePoll.polled;
        } else {
            //In case no poll is running, send the "no poll is running" string
            message = BungeePoll.nonePoll;
        }

        //Send the previously filled message and return
        BungeePoll.sendPlayer(p, message);
    }
}
