/*
 * Persists the running poll on a repeating proxy task. Each run copies the live poll state into
 * the shared cache configuration through PollStop.savePoll, then writes that cache to cache.yml in
 * the plugin's data folder.
 */
package de.evvono.pollManage;

import de.evvono.BungeePoll;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.scheduler.ScheduledTask;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class AutoSave
{
    public static ScheduledTask task;

    public static void autoSave()
    {
        // With delay 0 and period 15 minutes, the first save runs at once and then every 15
        // minutes; the handle is kept in task.
        task = ProxyServer.getInstance().getScheduler().schedule( BungeePoll.getInstance(), new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // This must come before writing the file, or cache.yml would hold the previous
                    // snapshot.
                    PollStop.savePoll();
                    ConfigurationProvider.getProvider( YamlConfiguration.class ).save( BungeePoll.cache, new File( BungeePoll.getInstance().getDataFolder(), "cache.yml" ) );
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }, 0, 15, TimeUnit.MINUTES );
    }
}
