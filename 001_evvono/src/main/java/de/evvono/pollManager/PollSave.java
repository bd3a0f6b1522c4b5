package de.evvono.pollManager;

import de.evvono.BungeePoll;
import de.evvono.BungeePollList;
import de.evvono.readerWriter.H2ReaderWriter;
import de.evvono.readerWriter.MySQLReaderWriter;
import de.evvono.readerWriter.TXTReaderWriter;

import java.util.ArrayList;

/**
 * Builds a record of the finished poll and, when history is on, keeps and stores it.
 */
class PollSave {
    static void save() {
        BungeePollList newPoll = new BungeePollList();
        newPoll.listQuestion = BungeePoll.getPollQuestion();
        newPoll.listYes = BungeePoll.yes;
        newPoll.listNo = BungeePoll.no;
        newPoll.listNoPreference = BungeePoll.abstention;
        // The participant map is handed over as is, so later clearing of it also reaches this
        // record.
        newPoll.participants = BungeePoll.participants;

        if(BungeePoll.noYesNoQuestion) {
            newPoll.noYesNoAnserwers = BungeePoll.noYesNoAnswers;
            newPoll.noYesNoUserAnswers = BungeePoll.noYesNoQuestionUserAnswers;
        }

        if(BungeePoll.saveHistory) {
            if(BungeePoll.history == null) {
                BungeePoll.history = new ArrayList<>();
                BungeePoll.history.add(newPoll);
            }
            else
                BungeePoll.history.add(newPoll);

            // An unknown database name keeps the poll only in the in-memory history.
            switch(BungeePoll.database.toLowerCase()) {
                case "txt": TXTReaderWriter.TXTInsert(newPoll); break;
                case "mysql": MySQLReaderWriter.MySQLInsert(newPoll); break;
                case "h2": H2ReaderWriter.h2Insert(newPoll); break;
                default:
            }
        }
    }
}
