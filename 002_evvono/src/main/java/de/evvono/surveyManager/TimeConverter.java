package de.evvono.surveyManager;

import de.evvono.BungeeSurvey;

/**
 * Class to convert time from minutes to days, hours and minutes
 */
class TimeConverter {

    /**
     * Method to convert time from minutes to days, hours and minutes
     *
     * @param text the text whose time fields are replaced
     * @param time the total time in minutes
     * @return the String with replaced time fields
     */
    static String convert(String text, int time) {
        int[] times = new int[3];
        // Splits minutes into days, hours and minutes; e.g. 1570 gives 1 day, 2 hours, 10 minutes.
        times[0] = time / 24 / 60;
        times[1] = (time / 60) % 24;
        times[2] = time % 60;

        // Zero parts drop their placeholder; 1 uses the singular word, any other value the plural.
        if (times[0] == 0) {
            text = text.replaceAll("%DAYS%", "");
        } else if (times[0] == 1) {
            text = text.replaceAll("%DAYS%", times[0] + " " + BungeeSurvey.day);
        } else {
            text = text.replaceAll("%DAYS%", times[0] + " " + BungeeSurvey.days);
        }

        if (times[1] == 0) {
            text = text.replaceAll("%HOURS%", "");
        } else if (times[1] == 1) {
            text = text.replaceAll("%HOURS%", times[1] + " " + BungeeSurvey.hour);
        } else {
            text = text.replaceAll("%HOURS%", times[1] + " " + BungeeSurvey.hours);
        }

        if (times[2] == 0) {
            text = text.replaceAll("%MINUTES%", "");
        } else if (times[2] == 1) {
            text = text.replaceAll("%MINUTES%", times[2] + " " + BungeeSurvey.minute);
        } else {
            text = text.replaceAll("%MINUTES%", times[2] + " " + BungeeSurvey.minutes);
        }

        return text;
    }
}
