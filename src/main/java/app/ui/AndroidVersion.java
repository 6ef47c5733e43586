/*
 * Reads the device API level once and checks for API 28 or above.
 */
package app.ui;

import android.os.Build;

public final class AndroidVersion {

    public static final int sdkInt = Build.VERSION.SDK_INT;

    public static boolean isAtLeastPie() {
        return sdkInt >= 28;
    }
}
