/*
 * Holds static helpers shared across the process: an empty default list, a monotonic start mark
 * set by initStartTime, and a formatter that turns date-time text into a 'T'-separated form
 * without a UTC suffix.
 */
package app.remote;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.time.TimeMark;
import kotlin.time.TimeSource;

public abstract class Timestamps {

    public static List defaultList = CollectionsKt.emptyList();
    /**
     * Stays null until initStartTime is called.
     */
    public static TimeMark startTime;

    public static void initStartTime() {
        // A mark from the monotonic source does not move when the wall clock is changed, so
        // elapsed time measured from it stays consistent.
        Timestamps.startTime = ((TimeSource) TimeSource.Monotonic.INSTANCE).markNow();
    }

    // Turns the space separator into 'T' and drops a trailing UTC marker; blank input gives null.
    public static String formatIsoDate(String date) {
        String value;
        if (date == null) {
            return null;
        }

        value = StringsKt.isBlank(date) ? null : date;
        if (value == null) {
            return null;
        }

        // Replaces every space, not just the first; for example 'a b c+00' becomes 'aTbTc+00' here
        // and 'aTbTc' after the suffix steps.
        String result = StringsKt.replace(value, " ", "T", false);
        // Each suffix is stripped at most once, in this order, so 'xZ' loses only the Z and
        // 'x+00:00' loses the whole offset.
        result = StringsKt.removeSuffix(result, "Z");
        result = StringsKt.removeSuffix(result, "+00:00");
        result = StringsKt.removeSuffix(result, "+00");
        return result;
    }
}
