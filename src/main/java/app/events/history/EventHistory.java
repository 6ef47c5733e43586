/*
 * Owns an event database and a shared executor, and hands results to handlers, logging rather than
 * rethrowing any Exception a handler throws.
 */
package app.events.history;

import com.adobe.marketing.mobile.EventHistoryResultHandler;

import logging.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EventHistory {

    public final EventDatabase database = new EventDatabase();


    public EventHistory() throws HistoryException {
    }

    /**
     * The history argument is not used; the result goes straight to handler.call.
     */
    public static void notifyResult(EventHistory history,
                             final EventHistoryResultHandler handler, final Object result) {
        try {
            handler.call(result);
        } catch (Exception e) {
            Log.warning("MobileCore", "AndroidEventHistory",
                    String.format("Exception executing event history result handler %s", e));
        }
    }

    public static final class ExecutorHolder {

        /**
         * One worker thread, so submitted tasks run one at a time in submission order.
         */
        public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    }
}
