/*
 * Performs a one-time migration of the survey history from the storage backend named by
 * convertFrom to the one named by database, but only when convertDatabase is enabled. The old
 * records are read in full and put into BungeeSurvey.history. The config flag is then rewritten to
 * false so the migration is not repeated, and every record is written to the target backend.
 */
package de.evvono.readerWriter;

import de.evvono.BungeeSurvey;
import de.evvono.BungeeSurveyList;
import de.evvono.OwnYMLUpdater;

import java.util.ArrayList;
import java.util.List;

public class Converter {
    private static List<BungeeSurveyList> converterList = new ArrayList<>();
    /**
     * Both format names are captured when the class is initialised, so config changes made after
     * first use are not seen here.
     */
    private static final String oldFormat = BungeeSurvey.convertFrom;
    private static final String newDataFormat = BungeeSurvey.database;

    public static void convert() {
        if (BungeeSurvey.convertDatabase) {
            boolean old = false;
            switch (oldFormat.toLowerCase()) {
                case "txt":
                    converterList = TXTReaderWriter.TXTRead();
                    BungeeSurvey.history = converterList;
                    old = true;
                    OwnYMLUpdater.replaceLine("config.yml", "  convertDatabase",
                            "  convertDatabase: false");
                    break;
                case "h2":
                    H2ReaderWriter.initDBConnection();
                    converterList = H2ReaderWriter.h2Read();
                    BungeeSurvey.history = converterList;
                    old = true;
                    OwnYMLUpdater.replaceLine("config.yml", "  convertDatabase",
                            "  convertDatabase: false");
                    break;
                case "mysql":
                    MySQLReaderWriter.initMySQLDBConnection();
                    converterList = MySQLReaderWriter.MySQLRead();
                    BungeeSurvey.history = converterList;
                    old = true;
                    OwnYMLUpdater.replaceLine("config.yml", "  convertDatabase",
                            "  convertDatabase: false");
                    break;
            }
            // old stays false for an unknown source name, so nothing is written; if source and
            // target name the same backend, the records are inserted again into the store they
            // were read from.
            if (old && newDataFormat.equalsIgnoreCase("txt")) {
                TXTReaderWriter.TXTInsertList(converterList);
            } else if (old && newDataFormat.equalsIgnoreCase("mysql")) {
                MySQLReaderWriter.MySQLInsertList(converterList);
            } else if (old && newDataFormat.equalsIgnoreCase("h2")) {
                H2ReaderWriter.h2InsertList(converterList);
            }
        }
    }
}
