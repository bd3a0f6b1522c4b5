/*
 * Reloads config.yml and the language file from disk, refreshes the values read from them through
 * YMLReader, and then confirms with the reload text. The steps run in a fixed order: config file,
 * config values, language file, language values. A language file is therefore only picked up after
 * the config values that name it have been loaded.
 */
package de.evvono.commands;

import static de.evvono.BungeeSurvey.*;

import de.evvono.readerWriter.FileReader;
import de.evvono.readerWriter.YMLReader;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class SurveyReloadCommand extends Command {

    public SurveyReloadCommand() {
        super("surveyreload", "survey.reload", aliasReload.replaceAll(" ", "").split(","));
    }

    @Override
    public void execute(CommandSender commandSender, String[] strings) {
        ProxiedPlayer p = ProxyServer.getInstance().getPlayer(commandSender.getName());
        configFile = FileReader.readFile("config.yml");
        YMLReader.loadConfig();
        // The language file name comes from the language value that config.yml now holds.
        langFile = FileReader.readFile(language.toLowerCase() + ".yml");
        YMLReader.loadLang();
        sendPlayer(p, prefix + reload);
    }

}
