package de.evvono.commands;

import de.evvono.BungeePoll;
import de.evvono.pollManager.Start;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

/**
 * Class for the PollCreateCommand, which can be used to create a poll on the proxy
 */
public class PollCreateCommand extends Command {

    /**
     * Constructor which is needed to register the create command
     */
    public PollCreateCommand() {
        super("pollcreate", "poll.poll", BungeePoll.ownPollCreate);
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

        // Only one poll can run at a time.
        if(BungeePoll.run) {
            //In case already a poll is running, the new poll can not be started and the player gets a info-message
            BungeePoll.sendPlayer(p, BungeePoll.prefix + BungeePoll.alreadyRunning);
            return;
        }

        if(strings.length <= 0){
            //In case no arguments after the command was given, the poll can not to create, so the player is getting a message which regulate the command usage
            BungeePoll.sendPlayer(p, BungeePoll.prefix + BungeePoll.usage);
            return;
        }

        //Get the poll question and the given answers
        StringBuilder builder = new StringBuilder();
        for(String string : strings){
            // Arguments are joined again with single spaces, leaving a trailing space that is
            // trimmed later.
            builder.append(string).append(" ");
        }
        String pollInput = builder.toString();
        List<String> answers = new ArrayList<>();
        //Answer options are written in unescaped square brackets
        Matcher m = Pattern.compile("((?<!\\\\)\\[(.*?)(?<!\\\\)\\])").matcher(pollInput);
        // group(2) is the text between brackets. The lookbehinds skip brackets escaped with a
        // backslash, so "\[" stays part of the question.
        while(m.find()){
            String found = m.group(2);
            // Empty or space-only brackets such as "[ ]" are ignored and do not become answers.
            if(found.isEmpty() || found.replaceAll(" ", "").isEmpty()) continue;

            answers.add(found);
        }

        // With no usable answers the whole input, including its trailing space, becomes a yes/no
        // question, with its escaped brackets restored.
        if(answers.size() < 1){
            //In case no answers for the poll was given, the poll is started as a yes/no poll
            //Remove the escape signs of escaped brackets
            pollInput = pollInput.replaceAll("(\\\\\\[)", "[").replaceAll("(\\\\\\])", "]");
            Start.start(pollInput, false);
            BungeePoll.sendPlayer(p, BungeePoll.prefix + BungeePoll.pollStart + " " + pollInput);
        } else {
            //In case answers for the poll was given, the poll question will take out the answer part
            pollInput = pollInput.replaceAll("((?<!\\\\)\\[(.*?)(?<!\\\\)\\])", "");
            //Remove the escape signs of escaped brackets
            pollInput = pollInput.replaceAll("(\\\\\\[)", "[").replaceAll("(\\\\\\])", "]");
            //The remove of old the answer string can result in to much whitespaces
            while(pollInput.contains("  ")){
                // Repeated until no double spaces remain, because one pass turns three spaces into
                // two.
                pollInput = pollInput.replaceAll("  ", " ");
            }
            if(pollInput.endsWith(" ")){
                // Only one trailing space is removed, which is enough once the double spaces have
                // been collapsed.
                pollInput = pollInput.substring(0, pollInput.length() - 1);
            }
            Start.start(pollInput, answers, false);
            //After sending the poll question and answers, the plugin sends that the poll with the following name was sent
            BungeePoll.sendPlayer(p,BungeePoll.prefix + BungeePoll.pollStart + " " + pollInput);
        }
    }
}
