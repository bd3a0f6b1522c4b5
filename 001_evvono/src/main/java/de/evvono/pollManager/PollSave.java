/*
 * Turns the live poll state into a record. When history is enabled, the record is kept in memory
 * and written to the backend selected by the database setting.
 */
package de.evvono.pollManager;

import de.evvono.BungeePoll;
import de.evvono.BungeePollList;
import de.evvono.readerWriter.H2ReaderWriter;
import de.evvono.readerWriter.MySQLReaderWriter;
import de.evvono.readerWriter.TXTReaderWriter;

import java.util.ArrayList;
import java.util.HashMap;

class PollSave {
    static void save() {
        BungeePollList newPoll = new BungeePollList();
        newPoll.listQuestion = BungeePoll.getPollQuestion();
        newPoll.listYes = BungeePoll.yes;
        newPoll.listNo = BungeePoll.no;
        newPoll.listNoPreference = BungeePoll.abstention;
        // The record keeps its own copies, since the next poll's Start clears the live ones.
        newPoll.participants = new HashMap<>(BungeePoll.participants);

        if(BungeePoll.noYesNoQuestion) {
            newPoll.noYesNoAnserwers = new ArrayList<>(BungeePoll.noYesNoAnswers);
            // The array is shared, not copied. Start assigns a new array for each fresh poll
            // rather than clearing this one, so the record keeps its counts.
            newPoll.noYesNoUserAnswers = BungeePoll.noYesNoQuestionUserAnswers;
        }

        if(BungeePoll.saveHistory) {
            // The history list is created on first use, and both branches append the new record.
            if(BungeePoll.history == null) {
                BungeePoll.history = new ArrayList<>();
                BungeePoll.history.add(newPoll);
            }
            else
                BungeePoll.history.add(newPoll);

            // The setting is matched case-insensitively. Any other value keeps the record only in
            // the in-memory history.
            switch(BungeePoll.database.toLowerCase()) {
                case "txt": TXTReaderWriter.TXTInsert(newPoll); break;
                case "mysql": MySQLReaderWriter.MySQLInsert(newPoll); break;
                case "h2": H2ReaderWriter.h2Insert(newPoll); break;
                default:
            }
        }
    }
}
