/*
 * Builds log tags from class names and prefixes log messages with the name of the current thread.
 */
package app.ui;

/**
 * Tags and message formatting for android.util.Log calls.
 */
public final class LogUtils {
    private static final int MAX_LOG_TAG_LENGTH = 23;

    private LogUtils() {
    }

    /**
     * The simple class name, cut to the 23 characters a log tag may have.
     */
    public static String makeLogTag(Class<?> cls) {
        String tag = cls.getSimpleName();
        // Example: a 30-character class name keeps its first 23 characters; names of 23 or fewer
        // are returned unchanged.
        return tag.length() > MAX_LOG_TAG_LENGTH ? tag.substring(0, MAX_LOG_TAG_LENGTH) : tag;
    }

    /**
     * Prefixes the message with the name of the thread that logs it.
     */
    public static String formatLogMessage(String message) {
        // Example: "Loaded" logged on the main thread becomes "[main] Loaded".
        return "[" + Thread.currentThread().getName() + "] " + message;
    }
}
