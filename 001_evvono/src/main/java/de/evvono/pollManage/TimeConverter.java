package de.evvono.pollManage;

import de.evvono.BungeePoll;

class TimeConverter
{
    /**
     * Takes the value of the timer in minutes and converts it
     * into days, hours and minutes.
     *
     * @param time the minutes that should be recalculated
     * @return Returns a string value of the properly calculated survey time.
     */
    static String convert(int time)
    {
        String result = "";

        // Worked example: 1530 minutes gives 1 day, 1 hour and 30 minutes.
        int days = time / 24 / 60;
        int hours = (time / 60) % 24;
        int minutes = time % 60;

        // A day part is added only when days is nonzero; negative times produce no day part.
        if (days == 0)
        {
            result += converterHours(days, hours, minutes);
        } else if (days == 1)
        {
            result += days + BungeePoll.day;
            result += converterHours(days, hours, minutes);
        } else if (days > 1)
        {
            result += days + BungeePoll.days;
            result += converterHours(days, hours, minutes);
        }

        return result;
    }

    private static String converterHours(int days, int hours, int minutes)
    {
        String result = "";

        if (hours == 0)
        {
            // A zero hour count is written only after a day part, for example 1440 gives 1 day, 0
            // hours, 0 minutes.
            if (days != 0)
            {
                result += result + hours + BungeePoll.hours;
            }
            result += converterMinutes(minutes);
        } else if (hours == 1)
        {
            result += hours + BungeePoll.hour;
            result += converterMinutes(minutes);
        } else if (hours > 1)
        {
            result += result + hours + BungeePoll.hours;
            result += converterMinutes(minutes);
        }

        return result;
    }

    private static String converterMinutes(int minutes)
    {
        String result = "";

        // Zero minutes is written with the plural form, so 60 gives 1 hour and 0 minutes.
        if (minutes == 0 || minutes > 1)
        {
            result += result + minutes + BungeePoll.minutes;
        } else if (minutes == 1)
        {
            result += result + minutes + BungeePoll.minute;
        }

        return result;
    }
}
