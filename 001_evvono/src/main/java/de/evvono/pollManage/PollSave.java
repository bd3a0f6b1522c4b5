package de.evvono.pollManage;

import de.evvono.BungeePoll;
import de.evvono.BungeePollList;
import de.evvono.readerWriter.H2ReaderWriter;
import de.evvono.readerWriter.MySQLReaderWriter;
import de.evvono.readerWriter.TXTReaderWriter;

import java.util.ArrayList;
import java.util.HashMap;

import static de.evvono.BungeePoll.*;

class PollSave
{
    /**Builds the poll result and, if history saving is active, adds it to the history and the database.*/
    static void save()
    {
        // The capsule takes the vote counters by value, so later resets in Start do not change an
        // entry already in the history.
        BungeePollList newPoll = new BungeePollList(); //create new poll capsule

        newPoll.listQuestion = getPollQuestion();
        newPoll.listYes = yes;
        newPoll.listNo = no;
        newPoll.listNoPreference = abstention;
        // The entry keeps its own copy of the participants, since Start clears the live map.
        newPoll.participants = new HashMap<>(participants);

        //Save History
        if (BungeePoll.saveHistory)
        {
            // History may still be null if nothing was loaded, so it is created on first use.
            if (history == null)
            {
                history = new ArrayList<>(); //Creating a new History list
                history.add(newPoll); //Add new entry to array
            } else
            {
                history.add(newPoll); //Add new entry to array
            }

            // Only "txt", "mysql" and "h2" are written to; any other database value keeps the
            // result in memory only.
            switch (database.toLowerCase())
            {
                case "txt":
                    TXTReaderWriter.TXTInsert(newPoll);
                    break;
                case "mysql":
                    MySQLReaderWriter.MySQLInsert(newPoll);
                    break;
                case "h2":
                    H2ReaderWriter.h2Insert(newPoll);
                    break;
            }
        }
    }
}
