/*
 * Supplies a color as a long, given a Context.
 */
package app.ui.color;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface ColorProvider {
    long resolveColor(@NotNull Context context);
}
