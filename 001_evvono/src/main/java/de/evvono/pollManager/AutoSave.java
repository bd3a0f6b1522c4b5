/*
 * Writes the poll state to cache.yml every 15 minutes. The first run happens at once after
 * scheduling, through a task kept in task.
 */
package de.evvono.pollManager;

import de.evvono.BungeePoll;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.scheduler.ScheduledTask;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class AutoSave {
    public static ScheduledTask task;

    public static void autoSave() {
        task = ProxyServer.getInstance().getScheduler().schedule(BungeePoll.getInstance(), new Runnable() {
            @Override
            public void run() {
                try {
                    // savePoll only fills the in-memory cache. The save call on the next line
                    // writes it to disk, so this order is required.
                    PollStop.savePoll();
                    ConfigurationProvider.getProvider(YamlConfiguration.class).save(BungeePoll.cache, new File(BungeePoll.getInstance().getDataFolder(), "cache.yml"));
                } catch (IOException e) {
                    // A failed write is only printed, and later runs of the repeating task still
                    // happen.
                    e.printStackTrace();
                }
            }
        }, 0L, 15L, TimeUnit.MINUTES);
    }
}
