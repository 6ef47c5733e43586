/*
 * A ColorProvider with day and night parts, both 0L in the shown code; resolveColor calls
 * NightModeUtil.isNightMode and then returns 0L.
 */
package color;

import android.content.Context;

import kotlin.ULong;

import org.jetbrains.annotations.NotNull;

import app.ui.color.ColorProvider;

import graphics.ColorValues;

import util.ColorText;

public final class DayNightColorProvider implements ColorProvider {

    @Override
    public final long resolveColor(@NotNull Context context) {
        NightModeUtil.isNightMode(context);
        return 0L;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DayNightColorProvider)) {
            return false;
        }

        int i = ColorValues.flags;

        // Both comparisons are of 0L with 0L, so every DayNightColorProvider equals every other
        // one, and hashCode is the same for all instances, which keeps the two consistent.
        if (!ULong.equals_impl0(0L, 0L)) {
            return false;
        }
        if (!ULong.equals_impl0(0L, 0L)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int i = ColorValues.flags;

        return ULong.hashCode_impl(0L)
                + (ULong.hashCode_impl(0L) * 31);
    }

    /**
     * Produces DayNightColorProvider(day=..., night=...), with the colour text coming from
     * ColorText and ColorValues.
     */
    @NotNull
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DayNightColorProvider(day=");
        ColorText.appendColor(0L, ", night=", sb);
        sb.append((Object) ColorValues.describe(0L));
        sb.append(')');
        return sb.toString();
    }
}
