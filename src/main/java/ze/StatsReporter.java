package ze;

import java.text.SimpleDateFormat;
import java.util.Date;

import utils.TimeUtils;

/** The old modules' name for the time helpers of utils.TimeUtils. */
public final class StatsReporter {

    private StatsReporter() {
    }

    /** timeMs written with the caller's format. */
    public static String formatTime(long timeMs, SimpleDateFormat format) {
        return format.format(new Date(timeMs));
    }

    /** timeMs as "yyyy-MM-dd HH:mm:ss". */
    public static String formatDate(long timeMs) {
        return TimeUtils.format(timeMs, TimeUtils.pattern);
    }

    /** Whole unitMs units from startMs to now. */
    public static long elapsedSince(long unitMs, long startMs) {
        return TimeUtils.elapsedSince(unitMs, startMs);
    }
}
