package color;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class NightModeUtil {

    // 48 masks the night bits of uiMode; 32 means night mode is on.
    public static final boolean isNightMode(@NotNull Context context) {
        // Both day (16) and undefined (0) give false.
        return (context.getResources().getConfiguration().uiMode & 48) == 32;
    }
}
