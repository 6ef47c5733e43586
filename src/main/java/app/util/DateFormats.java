/*
 * Shared timestamp formatter. SimpleDateFormat keeps mutable state, so callers on different
 * threads must synchronize around it.
 */
package app.util;

import java.text.SimpleDateFormat;

import org.jetbrains.annotations.NotNull;

public final class DateFormats {
    @NotNull
    public static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
}
