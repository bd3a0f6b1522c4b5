/*
 * Migrates stored configuration from older plugin versions in steps. update reparses
 * BungeeSurvey.version before each check by removing dots and commas, so "2.0.5" becomes 205, and
 * compares it with 210, 300, 301 and 303 in turn. The 2.1.0 step writes new keys, adds a history
 * column in the configured database and sets the poll help text. The 3.0.0 step calls resetFiles,
 * which saves copies of the old files under a version prefix, deletes the originals and calls
 * BungeeSurvey.loadFiles. The 2.1.0, 3.0.1 and 3.0.3 steps each call SurveyStop.stop(true), set
 * the new version in config and cache, and save both as YAML.
 */
package de.evvono;

import de.evvono.readerWriter.FileReader;
import de.evvono.readerWriter.H2ReaderWriter;
import de.evvono.readerWriter.MySQLReaderWriter;
import de.evvono.readerWriter.YMLReader;
import de.evvono.surveyManager.SurveyStop;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class Updater {

    protected static void update() {
        // Example: "2.0.5" gives "205", which is below 210, so this step runs. Commas are dropped
        // as well, so "2,0,5" parses the same way. Any other non-digit character makes parseInt
        // throw NumberFormatException.
        if (Integer.parseInt(BungeeSurvey.version.replaceAll("\\.", "").replace(",", "")) < 210) {
            BungeeSurvey.config.set("Version", "2.1.0");
            BungeeSurvey.cache.set("Version", "2.1.0");

            try {
                // The survey is stopped before anything is written, so the saved cache.yml holds
                // the state after SurveyStop.stop(true).
                SurveyStop.stop(true);

                // Adds the OwnCommands.ownAnswer key with the value "antwort" to the config before
                // it is saved.
                BungeeSurvey.config.set("OwnCommands.ownAnswer", "antwort");

                // Cache and config are both written to the plugin data folder. An IOException from
                // either is printed, and the migration goes on to the next step.
                ConfigurationProvider.getProvider(YamlConfiguration.class).save(BungeeSurvey.cache, new File(BungeeSurvey.getInstance().getDataFolder(), "cache.yml"));
                ConfigurationProvider.getProvider(YamlConfiguration.class).save(BungeeSurvey.config, new File(BungeeSurvey.getInstance().getDataFolder(), "config.yml"));
            } catch (IOException e) {
                e.printStackTrace();
            }

            // A new column is added only when history saving is on. The database name is matched
            // case-insensitively, the txt store needs no change, and any other value only prints a
            // hint.
            if (BungeeSurvey.saveHistory) {
                switch (BungeeSurvey.database.toLowerCase()) {
                    case "mysql":
                        MySQLReaderWriter.addNewColumn();
                        break;
                    case "h2":
                        H2ReaderWriter.addNewColumn();
                        break;
                    case "txt":
                        break;
                    default:
                        System.out.println(BungeeSurvey.prefix + " Please check your Database Typ");
                }
            }

            // The poll help text is set in the loaded language configuration: German for de-de,
            // English for every other language.
            if (BungeeSurvey.language.equalsIgnoreCase("de-de")) {
                BungeeSurvey.lang.set("Messages.helpPoll", "&6Mit /pollstart <Frage> erstellst du eine Umfrage (Ja/Nein Umfrage). &n" +
                        "&6Mit /pollcreate <Frage> [Antwort] [Antwort] ... [Antwort] erstellst du eine Umfrage und legst die Anzahl und Werte der Antworten fest &n" +
                        "&6Mit /pollstop stoppst du die Umfrage");
            } else {
                BungeeSurvey.lang.set("Messages.helpPoll", "&6/pollcreate <question> &f-> &6create a poll (yes/no poll) &n" +
                        "&6/pollcreate <question> [answer] [answer]...[answer] &f-> &6create a poll, you can choose how many answers you want and what their values \u200b\u200bare &n" +
                        "&6/pollstop &f-> &6stop the poll");
            }
        }

        // Versions below 3.0.0 get a full reset of their files instead of key-by-key changes.
        if (Integer.parseInt(BungeeSurvey.version.replaceAll("\\.", "").replace(",", "")) < 300) {
            resetFiles(BungeeSurvey.version);
            System.out.println(BungeeSurvey.prefix + "Updated to Bungeesurvey version 3.0.0");
        }

        if (Integer.parseInt(BungeeSurvey.version.replaceAll("\\.", "").replace(",", "")) < 301) {
            BungeeSurvey.config.set("Version", "3.0.1");
            BungeeSurvey.cache.set("Version", "3.0.1");

            try {
                SurveyStop.stop(true);

                ConfigurationProvider.getProvider(YamlConfiguration.class).save(BungeeSurvey.cache, new File(BungeeSurvey.getInstance().getDataFolder(), "cache.yml"));
                ConfigurationProvider.getProvider(YamlConfiguration.class).save(BungeeSurvey.config, new File(BungeeSurvey.getInstance().getDataFolder(), "config.yml"));
            } catch (IOException e) {
                e.printStackTrace();
            }

            System.out.println(BungeeSurvey.prefix + "Updated to Bungeesurvey version 3.0.1");
        }

        if (Integer.parseInt(BungeeSurvey.version.replaceAll("\\.", "").replace(",", "")) < 303) {
            BungeeSurvey.config.set("Version", "3.0.3");
            BungeeSurvey.cache.set("Version", "3.0.3");

            try {
                SurveyStop.stop(true);

                ConfigurationProvider.getProvider(YamlConfiguration.class).save(BungeeSurvey.cache, new File(BungeeSurvey.getInstance().getDataFolder(), "cache.yml"));
                ConfigurationProvider.getProvider(YamlConfiguration.class).save(BungeeSurvey.config, new File(BungeeSurvey.getInstance().getDataFolder(), "config.yml"));
            } catch (IOException e) {
                e.printStackTrace();
            }

            System.out.println(BungeeSurvey.prefix + "Updated to Bungeesurvey version 3.0.3");
        }
    }

    /**
     * Reset all files to default state
     * @param version Version of the old Bungee Survey
     */
    private static void resetFiles(String version) {
        // Backups are named after the old version, e.g. "2.1.0" gives 2.1.0-cache.yml and
        // 2.1.0-config.yml. They are written before the originals are deleted, so a failed delete
        // leaves both copies and only prints a message.
        try {
            SurveyStop.stop(true);

            ConfigurationProvider.getProvider(YamlConfiguration.class).save(BungeeSurvey.cache, new File(BungeeSurvey.getInstance().getDataFolder(), version + "-cache.yml"));
            ConfigurationProvider.getProvider(YamlConfiguration.class).save(BungeeSurvey.config, new File(BungeeSurvey.getInstance().getDataFolder(), version + "-config.yml"));

            if(!BungeeSurvey.cacheFile.delete()) {
                System.out.println("[Bungee-Survey] Error while deleting cache.yml, please delete cache.yml manually.");
            }

            if(!BungeeSurvey.configFile.delete()) {
                System.out.println("[Bungee-Survey] Error while deleting config.yml, please delete config.yml manually.");
            }

            // Both bundled languages are loaded in turn through BungeeSurvey.langFile and
            // YMLReader.loadLang, saved as e.g. 2.1.0-de-de.yml, and then deleted.
            for (String langString : new String[]{"de-de", "en-us"}) {
                BungeeSurvey.langFile = FileReader.readFile(langString.toLowerCase() + ".yml");
                YMLReader.loadLang();
                ConfigurationProvider.getProvider(YamlConfiguration.class).save(BungeeSurvey.lang, new File(BungeeSurvey.getInstance().getDataFolder(), version + "-" + langString + ".yml"));

                if(!BungeeSurvey.langFile.delete()) {
                    System.out.println("[Bungee-Survey] Error while deleting " + langString + ".yml, please delete " + langString + ".yml manually.");
                }
            }
            // The configured language is handled last, so BungeeSurvey.lang ends up holding it.
            // For de-de or en-us the delete may fail because the loop above already removed that
            // file, as the message notes.
            BungeeSurvey.langFile = FileReader.readFile(BungeeSurvey.language.toLowerCase() + ".yml");
            YMLReader.loadLang();
            if(!BungeeSurvey.langFile.delete()) {
                System.out.println("[Bungee-Survey] This can be ignored when using en-us or de-de. Error while deleting " + BungeeSurvey.language.toLowerCase() + ".yml, please delete " + BungeeSurvey.language.toLowerCase() + ".yml manually.");
            }
            ConfigurationProvider.getProvider(YamlConfiguration.class).save(BungeeSurvey.lang, new File(BungeeSurvey.getInstance().getDataFolder(), version + "-" + BungeeSurvey.language.toLowerCase() + ".yml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs even after an IOException, so the files are reloaded in either case.
        BungeeSurvey.loadFiles();
    }
}
