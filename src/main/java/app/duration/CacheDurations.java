/*
 * Two fixed durations in seconds, computed once at class load.
 */
package app.duration;

import java.util.concurrent.TimeUnit;

public final class CacheDurations {

    public static final long weekSeconds;
    public static final long thirtyYearsSeconds;

    static {
        // 7 days times 86400 seconds gives 604800.
        weekSeconds = TimeUnit.DAYS.toSeconds(7L);
        // 10950 days gives 946080000 seconds; leap days are not counted.
        thirtyYearsSeconds = TimeUnit.DAYS.toSeconds(30L * 365L);
    }

}
