package de.evvono.commands;

import de.evvono.BungeePoll;
import de.evvono.pollManager.SendResult;

import java.util.Map;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

/**
 * Class for the PollHistoryCommand, which can be used to get information about the poll history
 */
public class PollHistoryCommand extends Command {

    /**
     * Constructor which is needed to register the history command
     */
    public PollHistoryCommand(){
        super("pollhistory", "poll.history", BungeePoll.ownHistory);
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

        // When history saving is off, every history request stops here.
        if(!BungeePoll.saveHistory){
            //In case the history-function is deactivated, the player has to know this
            BungeePoll.sendPlayer(p, BungeePoll.historyDisable);
            return;
        }

        if(strings.length < 1){
            //In case no page should be set, the first page of the history will be sent

            if(BungeePoll.history.size() < 1) {
                BungeePoll.sendPlayer(p, BungeePoll.prefix + BungeePoll.nonePoll);
                return;
            }

            //Number of polls shown on the first page
            final int pc = 10;

            BungeePoll.sendPlayer(p, BungeePoll.prefix + BungeePoll.historyHelp);
            BungeePoll.sendPlayer(p, BungeePoll.prefix + BungeePoll.historyHelp2);
            //Send the history-voted-explanation, if needed
            if(p == null || p.hasPermission("poll.voted")) BungeePoll.sendPlayer(p, BungeePoll.prefix + BungeePoll.historyHelpVoted);
            BungeePoll.sendPlayer(p, BungeePoll.header);
            // The first page lists at most ten entries, numbered from 1, and stops early at the
            // end of the list or at a null entry.
            for(int i = 0; i < pc; i++){
                //Send the number of the poll, which has to be used, to get this poll
                if(i >= BungeePoll.history.size()) return;
                if(BungeePoll.history.get(i) == null) return;
                BungeePoll.sendPlayer(p, "&6 " + (i + 1) + ": " + BungeePoll.history.get(i).listQuestion);
            }
            return;
        }

        for(int i = 0; i < strings.length; i++){
            String input = strings[i];
            // Both English and German keywords select the page listing.
            if (input.toLowerCase().equals("pages") || input.toLowerCase().equals("page") || input.toLowerCase().equals("seite") || input.toLowerCase().equals("seiten")) {
                //In case the list of pages should be displayed, this will be done here
                //Page number, the first page is the default
                int pc = 1;

                if(BungeePoll.history.size() < 1) {
                    BungeePoll.sendPlayer(p, BungeePoll.prefix + BungeePoll.nonePoll);
                    return;
                }

                //Find the page number
                if(i + 1 < strings.length) {
                    try {
                        pc = Integer.parseInt(strings[i+1]);
                    } catch (Exception e) {
                        //In case of an Exception, wrong parameters will be sent
                        BungeePoll.sendPlayer(p, BungeePoll.prefix + BungeePoll.validValue);
                        return;
                    }
                }
                //Set the pages, which need to displayed
                pc *= 10;

                BungeePoll.sendPlayer(p, BungeePoll.prefix + BungeePoll.historyHelp);
                BungeePoll.sendPlayer(p, BungeePoll.prefix + BungeePoll.historyHelp2);

                // A page below 1 is rejected, and so is a page that starts past the end. With 15
                // entries, page 2 (20 < 25) passes but page 3 (30) does not.
                if(pc < 10 || pc >= BungeePoll.history.size() + 10) {
                    BungeePoll.sendPlayer(p, BungeePoll.prefix + BungeePoll.validValue);
                    return;
                }

                //Print out the historyHelp to the console or to the player
                if(pc <= 10 && (p == null || p.hasPermission("poll.voted"))) BungeePoll.sendPlayer(p, BungeePoll.prefix + BungeePoll.historyHelpVoted);
                BungeePoll.sendPlayer(p, BungeePoll.header);

                for(int pointer = pc - 10; pointer < pc; pointer++) {
                    //Show the number of the poll, which should be choosen to get the result
                    if (pointer >= BungeePoll.history.size()) return;
                    if (BungeePoll.history.get(pointer) == null) return;
                    BungeePoll.sendPlayer(p, "&6 " + (pointer + 1) + ": " + BungeePoll.history.get(pointer).listQuestion);
                }

                return;

            } else if((p == null || p.hasPermission("poll.voted")) && (input.toLowerCase().equals("vote") || input.toLowerCase().equals("voted"))){

                //In case the participants for each poll should displayed, this will be done here
                int poll;
                try{
                    poll = Integer.parseInt(strings[i+1]);
                } catch (Exception e){
                    BungeePoll.sendPlayer(p, BungeePoll.validValue);
                    return;
                }
                // Poll number 0 is treated as poll 1; below 1 or past the end is refused.
                if(poll == 0){
                    poll = 1;
                }
                if (poll < 1 || poll > BungeePoll.history.size()){
                    BungeePoll.sendPlayer(p, BungeePoll.validValue);
                    return;
                }
                poll--;
                // Without a name argument every participant of the chosen poll is listed.
                if(strings.length < i+3){
                    for(Map.Entry<String, String> pair : BungeePoll.history.get(poll).participants.entrySet()) {
                        String message;
                        if(null != BungeePoll.history.get(poll).noYesNoAnserwers && !BungeePoll.history.get(poll).noYesNoAnserwers.isEmpty()) {
                            // Polls with an answer list store answer indexes, which are turned
                            // back into answer text. Yes/no polls store the vote word itself.
                            message = pair.getKey() + ": " + BungeePoll.history.get(poll).noYesNoAnserwers.get(Integer.parseInt(pair.getValue()));
                        } else {
                            message = pair.getKey() + ": " + pair.getValue();
                        }
                        BungeePoll.sendPlayer(p, message);
                    }
                } else {
                    // "all" (English) or "alle" (German) lists every voter, just like leaving the
                    // name out.
                    if(strings[i+2].toLowerCase().equals("all") || strings[i+2].toLowerCase().equals("alle")){
                        for(Map.Entry<String, String> pair : BungeePoll.history.get(poll).participants.entrySet()) {
                            String message;
                            if(null != BungeePoll.history.get(poll).noYesNoAnserwers && !BungeePoll.history.get(poll).noYesNoAnserwers.isEmpty()) {
                                message = pair.getKey() + ": " + BungeePoll.history.get(poll).noYesNoAnserwers.get(Integer.parseInt(pair.getValue()));
                            } else {
                                message = pair.getKey() + ": " + pair.getValue();
                            }
                            BungeePoll.sendPlayer(p, message);
                        }
                        return;
                    }
                    // Names are stored in lower case. An unknown name ends the command without any
                    // reply.
                    if(!BungeePoll.history.get(poll).participants.containsKey(strings[i+2].toLowerCase())) return;
                    String message;
                    if(null != BungeePoll.history.get(poll).noYesNoAnserwers && !BungeePoll.history.get(poll).noYesNoAnserwers.isEmpty()) {
                        message = strings[i + 2] + ": " + BungeePoll.history.get(poll).noYesNoAnserwers.get(Integer.parseInt(BungeePoll.history.get(poll).participants.get(strings[i + 2].toLowerCase())));
                    } else {
                        message = strings[i + 2] + ": " + BungeePoll.history.get(poll).participants.get(strings[i + 2].toLowerCase());
                    }
                    BungeePoll.sendPlayer(p, message);
                }
                // Only one vote subcommand is handled per call.
                break;

            } else if (!strings[i].isEmpty()){

                //In case the result of poll counts should be displayed, this will be done here

                int poll;
                try{
                    poll = Integer.parseInt(strings[i]);
                } catch (Exception e){
                    BungeePoll.sendPlayer(p, BungeePoll.validValue);
                    return;
                }
                if(poll == 0){
                    poll = 1;
                }
                if (poll < 1 || poll > BungeePoll.history.size()){
                    BungeePoll.sendPlayer(p, BungeePoll.validValue);
                    return;
                }
                poll--;
                //Send the list of the counts of the choosen poll
                SendResult.sendOld(p, BungeePoll.history.get(poll));
            }
        }
    }
}
