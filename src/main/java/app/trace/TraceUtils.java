/*
 * Reports whether the platform's system tracing is enabled right now.
 */
package app.trace;

import android.os.Trace;

public final class TraceUtils {
    public static boolean isTracing() {
        return Trace.isEnabled();
    }
}
