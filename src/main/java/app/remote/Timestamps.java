package app.remote;

import java.util.List;

import ma.EmptyList;
import rd.IntParser;
import rd.StringUtils;
import sd.Clock;
import sd.TimeMark;

public abstract class Timestamps {

    public static List defaultList = EmptyList.INSTANCE;
    /**
     * Stays null until initStartTime runs.
     */
    public static TimeMark startTime;

    public static void initStartTime() {
        Timestamps.startTime = new TimeMark(Clock.now());
    }

    // Turns the space separator into 'T' and drops a trailing UTC marker; blank input gives null.
    public static String formatIsoDate(String date) {
        String value;
        if (date == null) {
            return null;
        }

        value = StringUtils.isBlank(date) ? null : date;
        if (value == null) {
            return null;
        }

        String result = IntParser.replace(value, " ", "T");
        // The removals run in sequence. For example, "10:00+00Z" loses "Z", is then unchanged by
        // "+00:00", and loses "+00", giving "10:00".
        result = StringUtils.removeSuffix(result, "Z");
        result = StringUtils.removeSuffix(result, "+00:00");
        result = StringUtils.removeSuffix(result, "+00");
        return result;
    }
}
