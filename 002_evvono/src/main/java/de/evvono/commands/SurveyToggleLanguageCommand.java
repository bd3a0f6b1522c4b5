/*
 * Switches the plugin language to the file named by the first argument, lowercased with .yml
 * added. The name is then stored as typed under Language, both in the in-memory config and in
 * config.yml. Finally the language texts are reloaded and the change is reported.
 */
package de.evvono.commands;

import static de.evvono.BungeeSurvey.*;

import de.evvono.OwnYMLUpdater;
import de.evvono.readerWriter.FileReader;
import de.evvono.readerWriter.YMLReader;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class SurveyToggleLanguageCommand extends Command {

    public SurveyToggleLanguageCommand() {
        super("surveylanguage", "survey.language", aliasLanguage.replaceAll(" ", "").split(","));
    }

    @Override
    public void execute(CommandSender commandSender, String[] strings) {
        ProxiedPlayer p = ProxyServer.getInstance().getPlayer(commandSender.getName());
        // Without an argument only the help text is sent, and nothing changes.
        if (strings.length < 1) {
            sendPlayer(p, prefix + helpLanguage);
            return;
        }
        try {
            langFile = FileReader.readFile(strings[0].toLowerCase() + ".yml");
        } catch (Exception e) {
            langFile = FileReader.readFile(strings[0].toLowerCase() + ".yml");
        }
        config.set("Language", strings[0]);
        OwnYMLUpdater.replaceLine("config.yml", "Language:", "Language: '" + strings[0] + "'");
        YMLReader.loadLang();
        // This is sent after loadLang, so languageChange is read after the reload, and %LANG%
        // shows the name as typed.
        sendPlayer(p, prefix + languageChange.replaceAll("%LANG%", strings[0]));
    }

}
