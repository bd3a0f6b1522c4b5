package de.evvono.commands;

import de.evvono.BungeeSurvey;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

/**
 * <p>
 * Check if the options in the Configuration are activated or not and work with that part of the program.
 * <p>
 * Handles the Command "yes" if the player should vote for "yes" in a Survey yes or no.
 */
public class SurveyYesCommand extends Command {
    public SurveyYesCommand() {
        super("yes", "", BungeeSurvey.aliasYes.replaceAll(" ", "").split(","));
    }

    @Override
    public void execute(CommandSender commandSender, String[] strings) {
        ProxiedPlayer p = ProxyServer.getInstance().getPlayer(commandSender.getName());
        String message;
        String name = commandSender.getName().toLowerCase();
        // In a numbered-answer survey yes/no is not valid, so only the usage text is shown.
        if (BungeeSurvey.noYesNoQuestion) {
            message = BungeeSurvey.answerCmdUsage;
        } else if (BungeeSurvey.allowMultipleAnswer && BungeeSurvey.run) {
            String tmpSave;
            // A missing, null or empty entry counts as a first vote in multiple-answer mode.
            if (!BungeeSurvey.participants.containsKey(name) || BungeeSurvey.participants.get(name) == null || BungeeSurvey.participants.get(name).equals("")) {
                // Surrounding spaces keep stored tokens separable, e.g. " yes  no ".
                tmpSave = " yes ";
                BungeeSurvey.yes++;
                message = BungeeSurvey.prefix + BungeeSurvey.surveyYes;
            } else {
                // Voting "yes" again toggles it off: the counter drops and the token is removed
                // from the stored string.
                if (BungeeSurvey.participants.get(name).contains("yes")) {
                    BungeeSurvey.yes--;
                    tmpSave = BungeeSurvey.participants.get(name).replaceAll("yes", "");
                } else {
                    BungeeSurvey.yes++;
                    tmpSave = BungeeSurvey.participants.get(name) + " yes ";
                }
                message = BungeeSurvey.prefix + BungeeSurvey.changeAnswer;
            }
            // May remove the participant entirely when toggling leaves no answer.
            message = checkIfEmptyAndSave(message, name, tmpSave);

        } else if (!BungeeSurvey.participants.containsKey(name) && BungeeSurvey.run) {
            BungeeSurvey.participants.put(name, "yes");
            BungeeSurvey.yes++;
            message = BungeeSurvey.prefix + BungeeSurvey.surveyYes;
        } else {
            if (BungeeSurvey.run) {
                // In single-answer mode an existing vote moves its count from the old answer to
                // "yes"; a repeated "yes" returns with no message sent.
                if (BungeeSurvey.participants.get(name).equals("dontCare")) {
                    BungeeSurvey.dontCare--;
                } else if (BungeeSurvey.participants.get(name).equals("no")) {
                    BungeeSurvey.no--;
                } else {
                    return;
                }
                BungeeSurvey.participants.put(name, "yes");
                BungeeSurvey.yes++;
                message = BungeeSurvey.prefix + BungeeSurvey.surveyYes + " ";
                message += BungeeSurvey.voted;
            } else {
                message = BungeeSurvey.noneSurvey;
            }
        }
        BungeeSurvey.sendPlayer(p, message);
    }

    /**
     * Removes the player's entry if no answer is left, otherwise fills the answer into the message.
     *
     * @param message message that (should) be overwritten
     * @param name    name of the player
     * @param tmpSave in case the answer is empty and the message needs to be empty as well this param will help.
     * @return {@link String}
     */
    static String checkIfEmptyAndSave(String message, String name, String tmpSave) {
        // Collapsing spaces first lets an entry reduced to blanks, e.g. "  ", match the empty
        // checks below.
        tmpSave = tmpSave.replaceAll(" {2,}", " ");
        if (tmpSave.equals(" ") || tmpSave.equals("")) {
            BungeeSurvey.participants.remove(name);
            message = BungeeSurvey.noAnswer;
        } else {
            message = message.replaceAll("%ANSWER%", SurveyAnswerCommand.checkIfVoteMessageIsEmpty(tmpSave, name, tmpSave));
            message = message.replaceAll(" {2,}", " ");
        }
        return message;
    }
}
