/*
 * Starts a survey from the command arguments when none is running. The arguments are joined with
 * spaces, answers are taken from square brackets not preceded by a backslash, and the remaining
 * text becomes the question. With no answers, Start.start runs a yes/no survey. With answers, the
 * bracket parts are removed, spaces are collapsed, and Start.start gets the question and the
 * answer list. The sender then sees the start message with the question.
 */
package de.evvono.commands;

import de.evvono.BungeeSurvey;
import de.evvono.surveyManager.Start;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class SurveyCreateCommand extends Command {

    public SurveyCreateCommand() {
        super("surveycreate", "survey.create", BungeeSurvey.aliasSurveyCreate.replaceAll(" ", "").split(","));
    }

    @Override
    public void execute(CommandSender commandSender, String[] strings) {
        ProxiedPlayer p = ProxyServer.getInstance().getPlayer(commandSender.getName());


        if (BungeeSurvey.run) {
            BungeeSurvey.sendPlayer(p, BungeeSurvey.prefix + BungeeSurvey.alreadyRunning);
            return;
        }

        if (strings.length > 0) {
            StringBuilder builder = new StringBuilder();

            // Each argument gets a trailing space, so the joined input always ends with one space.
            for (String string : strings) {
                builder.append(string).append(" ");
            }

            String surveyInput = builder.toString();
            List<String> answers = new ArrayList<>();

            // Answers are given in unescaped square brackets
            Matcher m = Pattern.compile("((?<!\\\\)\\[(.*?)(?<!\\\\)])").matcher(surveyInput);
            // Example: "Best color? [red] [dark blue] " yields "red" and "dark blue". The lazy
            // match stops at the first unescaped ], and a bracket holding only spaces, such as "[
            // ]", adds no answer.
            while (m.find()) {
                String found = m.group(2);

                if (!found.isEmpty() && !found.replaceAll(" ", "").isEmpty())
                    answers.add(found);
            }

            // For a yes/no survey the question keeps the trailing space from the join.
            if(answers.size() < 1) {
                // Escaped \[ and \] are restored here too.
                surveyInput = surveyInput.replaceAll("(\\\\\\[)", "[").replaceAll("(\\\\])", "]");
                Start.start(surveyInput, false);
            } else {
                // Removing the brackets from the example leaves "Best color?" followed by three
                // spaces. Replacing pairs turns three spaces into two, so the loop repeats until
                // one is left, and the final trailing space is then cut, giving "Best color?".
                surveyInput = surveyInput.replaceAll("((?<!\\\\)\\[(.*?)(?<!\\\\)])", "");

                surveyInput = surveyInput.replaceAll("(\\\\\\[)", "[");
                surveyInput = surveyInput.replaceAll("(\\\\])", "]");

                while(surveyInput.contains("  ")) {
                    surveyInput = surveyInput.replaceAll(" {2}", " ");
                }

                if(surveyInput.endsWith(" "))
                    surveyInput = surveyInput.substring(0, surveyInput.length() - 1);
                Start.start(surveyInput, answers, false);
            }

            BungeeSurvey.sendPlayer(p, BungeeSurvey.prefix + BungeeSurvey.surveyStart + " " + surveyInput);
        } else {
            BungeeSurvey.sendPlayer(p, BungeeSurvey.prefix + BungeeSurvey.usage);
        }

    }
}
