/*
 * Controls for a tracker: start, stop, pause, release, and a running check.
 */
package app.sdk.lifecycle;

public interface Tracker {
    void start();

    void stop();

    boolean isRunning();

    void pause();

    void release();
}
