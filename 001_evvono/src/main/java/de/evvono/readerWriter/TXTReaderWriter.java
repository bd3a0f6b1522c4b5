package de.evvono.readerWriter;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import de.evvono.BungeePoll;
import de.evvono.BungeePollList;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The type TxtReader/writer
 */
public class TXTReaderWriter {
    private static final TXTReaderWriter txt = new TXTReaderWriter();

    /**
     * The constant instance.
     *
     * @return the instance
     */
    public static TXTReaderWriter getInstance() {
        return txt;
    }


    /**
     * Read all lines from "history.txt" and add them to the {@link de.evvono.BungeePollList}
     * @return the list of old polls
     */
    public List<BungeePollList> read() {
        //Here we read the old DB
        List<BungeePollList> read = new ArrayList<>();
        String filename = "history.txt";
        File file = new File(BungeePoll.getInstance().getDataFolder().getAbsolutePath() , filename);
        // Each line of history.txt holds one poll as JSON, as written by insert below.
        try (BufferedReader buffReader = new BufferedReader(new java.io.FileReader(file))) {
            Gson gson = new Gson();
            Type type = new TypeToken<BungeePollList>() {}.getType();
            String zeile;
            while ((zeile = buffReader.readLine()) != null) {
                // A line that is not valid JSON throws an unchecked exception that the IOException
                // catch does not handle.
                read.add(gson.fromJson(zeile, type));
            }
        buffReader.close();
        }
        catch(IOException e) {
            // A missing history file lands here and yields an empty list.
            System.out.println(e.getMessage()); // Show message directly on the console!
        }
        return read;
    }

    /**
     * Inserts each poll of a {@link List} of {@link BungeePollList}, skipping null entries
     * @param insert The list of old answers
     */
    public void insertList(List<BungeePollList> insert) {
        for (BungeePollList write: insert) {
            if(write == null) continue;
            insert(write);
        }
    }

    /**
     * Write all question, yes, no and participants to the filename.
     *
     * @param insert the current poll
     */
    public void insert(BungeePollList insert) {
        String filename;
        filename = "history.txt";

        File file = new File(BungeePoll.getInstance().getDataFolder().getAbsolutePath(), filename);
        // Opened in append mode, so each poll adds one line and existing history is kept.
        try (BufferedWriter buffWriter = new BufferedWriter(new FileWriter(file, true))) {

            Gson gson = new Gson();
            Type type = new TypeToken<BungeePollList>() {}.getType();
            String json = gson.toJson(insert, type);
            buffWriter.append(json);
            // The line break separates records; read relies on exactly one poll per line.
            buffWriter.newLine(); // Add a new line
            buffWriter.close();
        }
        catch(IOException e) {
            System.out.println(e.getMessage()); // Show message directly on the console!
        }
    }

    /**
     * Create a class and insert a new poll to the filename.
     *
     * @param insert the current poll
     */
    public static void TXTInsert(BungeePollList insert) {
        TXTReaderWriter txt = TXTReaderWriter.getInstance();
        txt.insert(insert);
    }

    /**
     * TXT insert list, used in Converter to insert the old db to the current txt file
     *
     * @param insert the polls to dif
     */
    public static void TXTInsertList(List<BungeePollList> insert) {
        TXTReaderWriter txt = TXTReaderWriter.getInstance();
        txt.insertList(insert);
    }

    /**
     * read all polls from a defined file to a {@link List} of {@link BungeePollList}.
     *
     * @return the list of all old polls
     */
    public static List<BungeePollList> TXTRead() {
        TXTReaderWriter txt = TXTReaderWriter.getInstance();
        return txt.read();
    }
}
