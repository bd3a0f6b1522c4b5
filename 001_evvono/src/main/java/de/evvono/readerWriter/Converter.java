/*
 * Moves the poll history from one storage format to another when the config's convertDatabase flag
 * is set. It reads every poll from the store named by convertFrom ("txt", "h2" or "mysql") and
 * puts that list into BungeePoll.history. It then rewrites the config line so the conversion does
 * not run again, and writes the same list into the store named by database.
 */
package de.evvono.readerWriter;

import de.evvono.BungeePoll;
import de.evvono.BungeePollList;
import de.evvono.OwnYMLUpdater;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Converter.
 */
public class Converter {
    private static List<BungeePollList> converterList = new ArrayList<>();
    /**
     * Both format names are copied from BungeePoll once, when this class is first initialised, so
     * later changes to those fields are not seen here.
     */
    private static final String oldFormat = BungeePoll.convertFrom;
    private static final String newDataFormat = BungeePoll.database;

    /**
     * Converter, runs if set in the config, converts old Data to set Database
     */
    public static void convert() {
        if (BungeePoll.convertDatabase) {
            boolean old = false;
            // Matching ignores case, so "H2" and "h2" both match. Any other value matches no case,
            // which leaves old false: nothing is written and the config flag stays true.
            switch (oldFormat.toLowerCase()) {
                case "txt":
                    converterList = TXTReaderWriter.TXTRead();
                    BungeePoll.history = converterList;
                    old = true;
                    //switch from true to false in config.yml
                    OwnYMLUpdater.replaceLine( "config.yml", "  convertDatabase", "  convertDatabase: false" );
                    break;
                case "h2":
                    converterList = H2ReaderWriter.h2Read();
                    BungeePoll.history = converterList;
                    old = true;
                    //switch from true to false in config.yml
                    OwnYMLUpdater.replaceLine( "config.yml", "  convertDatabase", "  convertDatabase: false" );
                    break;
                case "mysql":
                    converterList = MySQLReaderWriter.MySQLRead();
                    BungeePoll.history = converterList;
                    old = true;
                    //switch from true to false in config.yml
                    OwnYMLUpdater.replaceLine( "config.yml", "  convertDatabase", "  convertDatabase: false" );
                    break;
            }

            // Only a successful match above sets old. If the target format is none of the three
            // names, the read polls reach only BungeePoll.history.
            if (old) {
                if (newDataFormat.toLowerCase().equals("txt")) {
                    TXTReaderWriter.TXTInsertList(converterList);
                } else if (newDataFormat.toLowerCase().equals("mysql")) {
                    MySQLReaderWriter.MySQLInsertList(converterList);
                } else if (newDataFormat.toLowerCase().equals("h2")) {
                    H2ReaderWriter.h2InsertList(converterList);
                }
            }
        }
    }
}
