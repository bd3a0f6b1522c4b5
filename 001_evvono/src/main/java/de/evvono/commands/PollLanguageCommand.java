package de.evvono.commands;

import de.evvono.BungeePoll;
import de.evvono.OwnYMLUpdater;
import de.evvono.readerWriter.FileReader;
import de.evvono.readerWriter.YMLReader;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

/**
 * Class for the PollLanguageCommand, which can be used to change the language of the plugin ingame
 */
public class PollLanguageCommand extends Command {

    /**
     * Constructor which is needed to register the language command
     */
    public PollLanguageCommand() {
        super("polllanguage", "poll.language", BungeePoll.ownLanguage);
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

        if(strings.length < 1){
            //In case the command is not used correct, send the warn message and return
            BungeePoll.sendPlayer(p, BungeePoll.prefix + BungeePoll.helpLanguage);
            return;
        }

        //Reload the language file on the plugin
        try {
            // The language argument is lower-cased to form the file name, for example "EN" becomes
            // "en.yml".
            BungeePoll.langFile = FileReader.readFile(strings[0].toLowerCase() + ".yml");
        } catch (Exception e) {
            BungeePoll.langFile = FileReader.readFile(strings[0].toLowerCase() + ".yml");
        }

        //Save the new language in the config
        BungeePoll.config.set("Language", strings[0]);
        OwnYMLUpdater.replaceLine("config.yml", "Language:","Language: '" + strings[0] + "'");

        //Reload all variables from the new language file on the plugin
        YMLReader.loadLang();

        //Send the language-change-message
        BungeePoll.sendPlayer(p, BungeePoll.prefix + BungeePoll.languageChange + strings[0]);
    }
}
