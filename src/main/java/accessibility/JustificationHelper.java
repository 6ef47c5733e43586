/*
 * Passes a justification mode to StaticLayout.Builder, whose setter needs API 26.
 */
package accessibility;

import android.text.StaticLayout;

public final class JustificationHelper {
    public static void setJustificationMode(StaticLayout.Builder builder, int mode) {
        builder.setJustificationMode(mode);
    }
}
