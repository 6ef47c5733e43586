/*
 * Runnable that inserts one row, the event hash plus a value taken from the event, into the Events
 * table, then reports true or false to a handler through EventHistory.notifyResult after leaving
 * the database lock.
 */
package app.events.history;

import android.content.ContentValues;
import android.database.SQLException;

import com.adobe.marketing.mobile.Event;

import logging.Log;

import app.profile.handlers.ProfileLoadResultHandler;

import storage.FailureListener;

public final class InsertEventTask implements Runnable {

    public final EventHistory history;

    public final ProfileLoadResultHandler callback;

    public final long eventHash;

    public final Event event;

    public InsertEventTask(EventHistory history, ProfileLoadResultHandler callback, long eventHash, Event event) {
        this.history = history;
        this.callback = callback;
        this.eventHash = eventHash;
        this.event = event;
    }

    // Stores the event hash with its timestamp, then reports whether the row was inserted.
    @Override
    public final void run() {
        EventHistory history = this.history;
        ProfileLoadResultHandler callback = this.callback;
        EventDatabase database = history.database;

        long eventHash = this.eventHash;
        long timestamp = this.event.f;
        boolean result = false;
        // Holding database.lock keeps the open, insert and close on the shared db field from
        // interleaving with other code taking that lock.
        synchronized (database.lock) {
            try {
                database.db = FailureListener.open(2, database.file.getPath());
                ContentValues contentValues = new ContentValues();
                contentValues.put("eventHash", eventHash);
                contentValues.put("timestamp", timestamp);
                // A row id of -1 means the insert failed, so result stays false.
                if (database.db.insert("Events", null, contentValues) != -1) {
                    result = true;
                }
            } catch (SQLException e) {
                Log.error("MobileCore", "AndroidEventHistoryDatabase",
                        "Failed to insert rows into the table (%s)", e.getLocalizedMessage() != null
                                ? e.getLocalizedMessage() : e.getMessage());
            } finally {
                // Runs after success and after a caught SQLException, so close happens before the
                // lock is released.
                database.close();
            }
        }

        // Called outside the synchronized block, so a slow handler does not hold up other database
        // users.
        EventHistory.notifyResult(history, callback, result);
    }
}
