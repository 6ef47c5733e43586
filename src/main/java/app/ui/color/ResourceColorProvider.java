/*
 * ColorProvider that looks up a color resource id in the given Context on every call.
 */
package app.ui.color;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import androidx.compose.ui.graphics.ColorKt;

public final class ResourceColorProvider implements ColorProvider {
    public final int resId;

    public ResourceColorProvider(int resId) {
        this.resId = resId;
    }

    @Override
    public final long resolveColor(@NotNull Context context) {
        // ColorKt.Color turns the int from getColor into Compose's packed long form.
        return ColorKt.Color(ColorResolver.INSTANCE.getColor(context, this.resId));
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;

        if (!(object instanceof ResourceColorProvider))
            return false;

        ResourceColorProvider other = (ResourceColorProvider) object;
        // Equality uses only resId, so two providers for the same id are equal even when different
        // contexts would resolve them to different colors.
        return this.resId == other.resId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.resId);
    }

    @Override
    @NotNull
    public final String toString() {
        return "ResourceColorProvider(resId=" + this.resId + ")";
    }
}
