package de.evvono.readerWriter;

import com.google.common.io.ByteStreams;

import de.evvono.BungeePoll;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.md_5.bungee.api.plugin.PluginDescription;

/**
 * The type File reader. Will read or create the config, cache and language files
 */
public class FileReader {
    /**
     * Read file file.
     *
     * @param filename the filename
     * @return the file
     */
    public static File readFile(String filename) {
        File file;
        // Only these two names live directly in the data folder; every other name is treated as a
        // language file under "languages/".
        if (filename.equals("config.yml") || filename.equals("cache.yml")) file = new File(BungeePoll.getInstance().getDataFolder(), filename);
        else file = new File(BungeePoll.getInstance().getDataFolder() + "/languages/", filename);

        if (!file.exists()) {
            if (!BungeePoll.getInstance().getDataFolder().exists()) {
                BungeePoll.getInstance().getDataFolder().mkdirs();
            }
            // The names compared here lack ".yml", so this is true for every filename and the
            // parent folder is always created.
            if (!filename.equals("config") && !filename.equals("cache")) file.getParentFile().mkdirs();
            try {
                // The empty file is created first; the copy below then overwrites it with the
                // bundled default of the same name.
                file.createNewFile();
                //Stream from resource of the default file
                if (filename.equals("config.yml") || filename.equals("cache.yml")) {
                    try (InputStream is = BungeePoll.getInstance().getResourceAsStream(filename);
                         //and the target as OutPutStream
                         OutputStream os = new FileOutputStream(file)) {
                        //and let BungeeCords Guava just copy it ;-)
                        ByteStreams.copy(is, os);
                    }
                } else {
                    // Language defaults are taken from the "languages/" folder inside the plugin
                    // jar, matching the target path above.
                    try (InputStream is = BungeePoll.getInstance().getResourceAsStream("languages/"+filename);
                         OutputStream os = new FileOutputStream(file)) {
                        ByteStreams.copy(is, os);
                    }
                }
            } catch (IOException e) {
                // Wrapped unchecked so callers need no handling; the partly created file stays on
                // disk.
                throw new RuntimeException("Unable to create " + filename + ": ", e);
            }
        }
        return file;
    }


    /**
     * Update config file, moves the current config to config_old.yml
     */
    public static void updateConfigFile() {
        File config_old = new File(BungeePoll.getInstance().getDataFolder(), "config_old.yml");
        // Any earlier backup is discarded so the rename below has a free target.
        if (config_old.exists()) config_old.delete();
        // The rename result is ignored; if it fails, the current config stays where it is.
        BungeePoll.configFile.renameTo(config_old);
    }
    /**
     * New ver string.
     *
     * @return the string
     */
    public static String newVer(){
        PluginDescription pdf = BungeePoll.getInstance().getDescription();
        // Returns the version from the plugin description, used as the current version string.
        return pdf.getVersion();
    }
}
