/*
 * Resolves a plugin file inside the data folder, with config.yml and cache.yml at its top level
 * and every other name under languages/, and creates the file on first use. A missing file is
 * filled by copying the bundled resource at the same relative path from the plugin jar. An I/O
 * failure is rethrown as an unchecked RuntimeException.
 */
package de.evvono.readerWriter;

import com.google.common.io.ByteStreams;

import de.evvono.BungeeSurvey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileReader {

    public static File readFile(String filename) {
        File file;
        if (filename.equals("config.yml") || filename.equals("cache.yml")) {
            file = new File(BungeeSurvey.getInstance().getDataFolder(), filename);
        } else {
            file = new File(BungeeSurvey.getInstance().getDataFolder() + "/" + "languages/", filename);
        }

        if (!file.exists()) {
            if (!BungeeSurvey.getInstance().getDataFolder().exists()) {
                if (!BungeeSurvey.getInstance().getDataFolder().mkdirs()) {
                    System.out.println("[Bungee-Survey] Directory already exists.");
                }
            }
            if (!filename.equals("config") && !filename.equals("cache")) {
                if (!file.getParentFile().mkdirs()) {
                    System.out.println("[Bungee-Survey] Directory already exists.");
                }
            }

            try {
                // If createNewFile returns false, only a message is printed, and the copy below
                // still writes the file.
                if (!file.createNewFile()) {
                    System.out.println("[Bungee-Survey] Error while creating file.");
                }
                // The resource path mirrors the target location, e.g. en.yml is copied from
                // languages/en.yml in the jar.
                if (!filename.equals("config.yml") && !filename.equals("cache.yml")) {
                    try (InputStream is = BungeeSurvey.getInstance().getResourceAsStream("languages/" + filename);
                         OutputStream os = new FileOutputStream(file)) {
                        ByteStreams.copy(is, os);
                    }
                } else {
                    try (InputStream is = BungeeSurvey.getInstance().getResourceAsStream(filename);
                         OutputStream os = new FileOutputStream(file)) {
                        ByteStreams.copy(is, os);
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException("Unable to create " + filename + ": ", e);
            }
        }
        return file;
    }
}
