/*
 * Holds the public data of one poll as stored in the history list: its question, tallies,
 * participants and answer data.
 */
package de.evvono;

import java.util.HashMap;
import java.util.List;

public class BungeePollList {
    public String listQuestion;
    public int listYes;
    public int listNo;
    public int listNoPreference;
    public HashMap<String, String> participants;
    public List<String> noYesNoAnserwers;
    public int[] noYesNoUserAnswers;
}
