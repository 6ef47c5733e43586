/*
 * Loader contract: expose the current value, read from a file stream, and collect a value into a
 * channel.
 */
package app.core;

import java.io.FileInputStream;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public interface Loader<T> {
    T current();

    Object read(@NotNull FileInputStream source);

    Unit collect(Object value, @NotNull Storage.ZoomControlsConfigurer channel);
}
