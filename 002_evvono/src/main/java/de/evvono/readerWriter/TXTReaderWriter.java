/*
 * Keeps survey history in history.txt inside the plugin's data folder, one Gson-serialised
 * BungeeSurveyList per line. insert appends a line, insertList calls insert for each non-null
 * element, and read parses the file back line by line. The static TXT wrappers route through the
 * singleton.
 */
package de.evvono.readerWriter;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import de.evvono.BungeeSurvey;
import de.evvono.BungeeSurveyList;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TXTReaderWriter{
    private static final TXTReaderWriter txt = new TXTReaderWriter();

    public static TXTReaderWriter getInstance(){
        return txt;
    }

    /**
     * Returns the surveys in file order. If the file is missing or unreadable, the IOException
     * message is printed and the list holds what was parsed before the failure, which is empty
     * when the file never opened.
     */
    private List<BungeeSurveyList> read() {
        List<BungeeSurveyList> read = new ArrayList<>();
        String filename = "history.txt";
        File file = new File(BungeeSurvey.getInstance().getDataFolder().getAbsolutePath(), filename);

        try (BufferedReader buffReader = new BufferedReader(new FileReader(file))) {

            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<BungeeSurveyList>(){}.getType();
            String line;

            // Each line is parsed on its own, so a record must never span lines; Gson's default
            // toJson output in insert is compact and escapes newlines inside strings, which keeps
            // each record to one line.
            while((line = buffReader.readLine()) != null) {
                read.add(gson.fromJson(line, type));
            }

            buffReader.close();
        } catch (IOException io) {
            System.out.println(io.getMessage());
        }

        return read;
    }

    private void insertList(List<BungeeSurveyList> insert){
        // Each element reopens and closes the file in append mode; an empty list writes nothing.
        for(BungeeSurveyList write : insert){
            if(write == null){
                continue;
            }

            insert(write);
        }
    }

    private void insert(BungeeSurveyList insert){
        String filename = "history.txt";
        File file = new File(BungeeSurvey.getInstance().getDataFolder().getAbsolutePath(), filename);

        // The true flag appends, so existing history is kept, and the file is created when absent
        // as long as the data folder exists.
        try (BufferedWriter buffWriter = new BufferedWriter(new FileWriter(file, true))) {

            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<BungeeSurveyList>(){}.getType();
            String json = gson.toJson(insert, type);
            buffWriter.append(json);
            buffWriter.newLine();
            buffWriter.close();
        } catch (IOException io) {
            System.out.println(io.getMessage());
        }
    }

    public static void TXTInsert(BungeeSurveyList insert){
        TXTReaderWriter txt = TXTReaderWriter.getInstance();
        txt.insert(insert);
    }

    public static void TXTInsertList(List<BungeeSurveyList> insert){
        TXTReaderWriter txt = TXTReaderWriter.getInstance();
        txt.insertList(insert);
    }

    public static List<BungeeSurveyList> TXTRead(){
        TXTReaderWriter txt = TXTReaderWriter.getInstance();
        return txt.read();
    }
}
