package de.evvono.commands;

import de.evvono.BungeePoll;
import de.evvono.UpdateYML;
import de.evvono.readerWriter.FileReader;
import de.evvono.readerWriter.YMLReader;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

/**
 * Class for the PollReloadCommand, which can be used to reload the config file of the plugin
 */
public class PollReloadCommand extends Command {

    /**
     * Constructor which is needed to register the reload command
     */
    public PollReloadCommand() {
        // Only senders with the "poll.reload" permission can run this command.
        super("pollreload", "poll.reload", BungeePoll.ownReload);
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

        //Reload the config file on the proxy server, read all vaiables again
        BungeePoll.configFile = FileReader.readFile("config.yml");
        // config.yml is read first, so the language file is the one it names now.
        YMLReader.loadConfig();
        // The language file is named after the current language value, lower-cased.
        BungeePoll.langFile = FileReader.readFile(BungeePoll.language.toLowerCase() + ".yml");
        YMLReader.loadLang();
        // The language check runs after both files are loaded again.
        UpdateYML.checkLanguage();

        //Send the reload-info
        BungeePoll.sendPlayer(p, BungeePoll.prefix + BungeePoll.reload);
    }
}
