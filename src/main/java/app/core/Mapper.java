/*
 * Maps a Source to a result returned as a plain Object.
 */
package app.core;

import org.jetbrains.annotations.NotNull;

public interface Mapper<T> {
    Object map(@NotNull Source source);
}
