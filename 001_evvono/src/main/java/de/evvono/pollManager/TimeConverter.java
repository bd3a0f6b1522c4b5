/*
 * Turns a number of minutes into text of days, hours and minutes, using the configured unit words.
 */
package de.evvono.pollManager;

import de.evvono.BungeePoll;

class TimeConverter {
    static String convert(int time) {
        String result = "";
        // For example, 1505 gives days 1505 / 1440 = 1, hours (1505 / 60) % 24 = 1 and minutes
        // 1505 % 60 = 5, so the text is 1 day, 1 hour and 5 minutes.
        int days = time / 24 / 60;
        int hours = time / 60 % 24;
        int minutes = time % 60;

        if (days == 0) {
            result += convertHours(days, hours, minutes);
        } else if (days == 1) {
            result += days + BungeePoll.day;
            result += convertHours(days, hours, minutes);
        } else if (days > 1) {
            result += days + BungeePoll.days;
            result += convertHours(days, hours, minutes);
        }
        return result;
    }

    private static String convertHours(int days, int hours, int minutes) {
        String result = "";
        // Zero hours is left out when there are no days. After days it is written as 0 with the
        // plural word.
        if (hours == 0) {
            if (days != 0)
                result += result + hours + BungeePoll.hours;

            result += convertMinutes(minutes);
        } else if (hours == 1) {
            result += (hours + BungeePoll.hour);
            result += convertMinutes(minutes);
        } else if (hours > 1) {
            result += result + hours + BungeePoll.hours;
            result += convertMinutes(minutes);
        }
        return result;
    }

    private static String convertMinutes(int minutes) {
        String result = "";
        // Minutes are always written, and 0 takes the plural word.
        if (minutes == 0 || minutes > 1)
            result += result + minutes + BungeePoll.minutes;
        else if(minutes == 1)
            result += result + minutes + BungeePoll.minute;

        return result;
    }
}
