package de.evvono.surveyManager;

import de.evvono.BungeeSurvey;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.scheduler.ScheduledTask;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

/**
 * Manage the AutoSave function
 */
public class AutoSave {

    //init for the ScheduledTask
    public static ScheduledTask task;

    /**
     * The scheduled ScheduledTask run every 15 minutes and save the current state of the survey
     */
    public static void autoSave() {
        // Runs once right away (delay 0) and then every 15 minutes, so the cache file is written
        // at startup as well as periodically.
        task = ProxyServer.getInstance().getScheduler().schedule(BungeeSurvey.getInstance(), () -> {
            try {
                //saves the current state of the survey
                SurveyStop.saveSurvey();
                // saveSurvey only updates the in-memory cache; the file on disk only changes with
                // this save call.
                ConfigurationProvider.getProvider(YamlConfiguration.class).save(BungeeSurvey.cache, new File(BungeeSurvey.getInstance().getDataFolder(), "cache.yml"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }, 0L, 15L, TimeUnit.MINUTES);
    }
}
