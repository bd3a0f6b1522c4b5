package de.evvono;

import java.util.HashMap;
import java.util.List;

/**
 * Plain holder for one survey's state; all fields are public and mutable and carry no defaults.
 */
public class BungeeSurveyList {

    /** Question of the survey */
    public String listQuestion;
    /** Yes counter */
    public int listYes;
    /** No counter */
    public int listNo;
    /** Don't care counter */
    public int listDontCare;
    /** Participants and their answers */
    public HashMap<String, String> participants;
    /** All answers of a poll that is no yes/no poll */
    public List<String> noYesNoAnswers;
    /** Counted answers of a poll that is no yes/no poll */
    public int[] noYesNoUserAnswers;

}
