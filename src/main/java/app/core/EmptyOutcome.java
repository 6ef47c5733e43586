/*
 * Single shared Outcome with no payload, reached through INSTANCE.
 */
package app.core;

import org.jetbrains.annotations.NotNull;

public final class EmptyOutcome extends Outcome<Object> {
    @NotNull
    public static final EmptyOutcome INSTANCE = new EmptyOutcome();
}
