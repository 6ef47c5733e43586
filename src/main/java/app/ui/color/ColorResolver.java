/*
 * Stateless singleton wrapping Context.getColor, which resolves a color resource against the
 * context's theme.
 */
package app.ui.color;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class ColorResolver {
    @NotNull
    public static final ColorResolver INSTANCE = new ColorResolver();

    public final int getColor(@NotNull Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
