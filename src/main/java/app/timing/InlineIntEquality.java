/*
 * Plain primitive equality check for two int values.
 */
package app.timing;

import kotlin.jvm.JvmInline;

@JvmInline
public final class InlineIntEquality {

    public static final boolean areEqual(int first, int second) {
        return first == second;
    }
}
