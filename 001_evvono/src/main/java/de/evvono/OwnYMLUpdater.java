package de.evvono;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Rewrites single lines of a .yml file in the plugin data folder, so the rest of the file keeps
 * its layout and comments.
 */
public class OwnYMLUpdater {

    /**
     * Replaces the line that starts with lineStart, e.g. "  timer:" in config.yml, by newLine.
     */
    public static void replaceLine(String fileName, String lineStart, String newLine) {
        File file = new File(BungeePoll.getInstance().getDataFolder(), fileName);
        try {
            List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
            for (int i = 0; i < lines.size(); i++) {
                // Every line with this prefix is replaced, not just the first. The prefix includes
                // the indentation, so "timer:" would not match "  timer:".
                if (lines.get(i).startsWith(lineStart)) lines.set(i, newLine);
            }
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A failure is only printed, so the caller cannot tell whether the line was replaced.
            e.printStackTrace();
        }
    }
}
