/*
 * ColorProvider holding one 64-bit color, returned for every context, with equality and hashing on
 * that number.
 */
package app.ui.color;

import android.content.Context;

import kotlin.ULong;

import org.jetbrains.annotations.NotNull;

import graphics.ColorValue;

public final class FixedColorProvider implements ColorProvider {

    public final long color;

    public FixedColorProvider(long color) {
        this.color = color;
    }

    /**
     * The context is ignored.
     */
    @Override
    public final long resolveColor(@NotNull Context context) {
        return this.color;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof FixedColorProvider))
            return false;
        // equals_impl0 compares the raw long values, and hashCode_impl hashes that same long, so
        // equal colors always give equal hashes.
        if (!ULong.equals_impl0(this.color, ((FixedColorProvider) object).color))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return ULong.hashCode_impl(this.color);
    }

    @Override
    @NotNull
    public final String toString() {
        return "FixedColorProvider(color=" + ColorValue.describe(this.color) + ")";
    }
}
