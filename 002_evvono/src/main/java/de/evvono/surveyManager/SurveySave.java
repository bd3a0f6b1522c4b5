package de.evvono.surveyManager;

import de.evvono.BungeeSurvey;
import de.evvono.BungeeSurveyList;
import de.evvono.readerWriter.H2ReaderWriter;
import de.evvono.readerWriter.MySQLReaderWriter;
import de.evvono.readerWriter.TXTReaderWriter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Class to manage the save of the survey after stopping
 */
 class SurveySave {

    /**
     * Method to save a stopped survey
     */
     static void save() {
        BungeeSurveyList newSurvey = new BungeeSurveyList();

        //create a new survey list entry
        newSurvey.listQuestion = BungeeSurvey.getSurveyQuestion();
        newSurvey.listYes = BungeeSurvey.yes;
        newSurvey.listNo = BungeeSurvey.no;
        newSurvey.listDontCare = BungeeSurvey.dontCare;
        // The history entry keeps its own copies, since the next survey's Start clears the live
        // ones.
        newSurvey.participants = new HashMap<>(BungeeSurvey.participants);

        //check if the survey is a multiple choice questions
        if (BungeeSurvey.noYesNoQuestion) {
            // Yes/no surveys leave these fields unset, which sendOld takes as a yes/no result.
            newSurvey.noYesNoAnswers = new ArrayList<>(BungeeSurvey.noYesNoAnswers);
            newSurvey.noYesNoUserAnswers = BungeeSurvey.noYesNoQuestionUserAnswers;
        }

        //check if the save is activated for survey
        if (BungeeSurvey.saveHistory) {
            if (BungeeSurvey.history == null)
                BungeeSurvey.history = new ArrayList<>();
            // Added to the in-memory history even when the database value matches no case below.
            BungeeSurvey.history.add(newSurvey);

            //save the survey to the history
            switch (BungeeSurvey.database.toLowerCase()) {
                case "txt":
                    TXTReaderWriter.TXTInsert(newSurvey);
                    break;
                case "mysql":

                    MySQLReaderWriter.MySQLInsert(newSurvey);
                    break;
                case "h2":

                    H2ReaderWriter.h2Insert(newSurvey);
                    break;
            }
        }
    }
}
