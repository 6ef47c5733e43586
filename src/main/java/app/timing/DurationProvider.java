/*
 * Timing contract whose four defaults all ignore their arguments and report zero.
 */
package app.timing;

import app.units.TimeValue;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface DurationProvider {

    /**
     * Returns a TimeValue of 0 at once and never suspends on the continuation.
     */
    default Object measureBetween(long start, long end, @NotNull Continuation<? super TimeValue> continuation) {
        return new TimeValue(0L);
    }

    default Object measureAt(long value, @NotNull Continuation<? super TimeValue> continuation) {
        return new TimeValue(0L);
    }

    /**
     * Both this and offsetAt return 0 unless an implementer overrides them.
     */
    default long spanLength(long start, long end, int mode) {
        return 0L;
    }

    default long offsetAt(int mode, long value) {
        return 0L;
    }
}
