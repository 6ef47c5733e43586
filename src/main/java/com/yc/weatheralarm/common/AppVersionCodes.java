/*
 * Tracks the installed and previously recorded app version codes in the key-value store and turns
 * them into launch decisions: whether this is a clean install, whether an update screen must be
 * shown, and whether the API v7 migration applies. Codes are compared after truncateBuildNumber
 * strips build digits. Reaching or jumping over any entry in versionsWhereUpdateScreenIsRequired
 * calls for the update screen. updateApplicationVersion writes the clean-install and "app_start"
 * flags that isCleanInstall and shouldShowUpdateScreen read, so calling it first changes their
 * answers. setAPIv7MigrationFlagIfNeeded feeds isMigrationV7 and isAutoUpdateVersion in the same
 * way.
 */
package com.yc.weatheralarm.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.yc.weatheralarm.util.InjectorUtils;

import timber.log.Timber;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

/** Helper class for storing local application version codes. */
public class AppVersionCodes {
    /**
     * Source-only marker for ints that hold version codes; it lists no allowed values and is not
     * checked at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Version {}

    /**
     * Sentinel for "no previous version stored"; it equals the -1 default that
     * getAppPreviousVersionCode reads from "app_version_code".
     */
    public static final int NO_VERSION_CODE = -1;

    /**
     * Codes up to v5_10_1 are small sequential numbers. From v5_11_0 on, each code ends in two
     * build digits, which truncateBuildNumber removes before any comparison.
     */
    static final int V3_2_13 = 14;
    static final int V4_0_9 = 23;
    static final int V4_1_0 = 24;
    static final int V4_1_3 = 28;
    static final int V5_0_0 = 30;
    static final int v5_1_1 = 33;
    static final int v5_2_0 = 34;
    static final int v5_3_0 = 35;
    static final int v5_3_1 = 36;
    static final int v5_4_0 = 37;
    static final int v5_5_0 = 38;
    static final int v5_6_0 = 39;
    static final int v5_6_1 = 40;
    static final int v5_6_2 = 41;
    static final int v5_6_3 = 42;
    static final int v5_6_4 = 43;
    static final int v5_7_0 = 44;
    static final int v5_7_1 = 45;
    static final int v5_8_0 = 46;
    static final int v5_8_1 = 47;
    static final int v5_8_3 = 48;
    static final int v5_8_5 = 49;
    static final int v5_8_6 = 50;
    static final int v5_9_0 = 51;
    static final int v5_9_1 = 52;
    static final int v5_10_0 = 53;
    static final int v5_10_1 = 54;
    static final int v5_11_0 = 5110000;
    static final int v5_12_0 = 5120000;
    static final int v5_13_0 = 5130000;
    static final int v5_13_1 = 5130100;
    static final int v5_15_0 = 5150000;
    static final int v5_15_1 = 5150100;
    static final int v5_16_0 = 5160000;
    static final int v5_16_1 = 5160100;
    static final int v5_16_2 = 5160200;
    static final int v5_17_0 = 5170000;
    static final int v5_17_1 = 5170100;
    static final int v5_17_2 = 5170200;
    static final int v5_17_3 = 5170300;
    static final int v5_17_4 = 5170400;
    static final int v5_18_0 = 5180000;
    static final int v5_18_1 = 5180100;
    static final int v5_18_2 = 5180200;
    static final int v5_18_3 = 5180300;
    static final int v5_18_4 = 5180400;
    static final int v5_18_5 = 5180500;
    static final int v5_18_6 = 5180600;
    static final int v5_18_7 = 5180700;
    static final int v7_0_0 = 7000000;
    static final int v7_0_2 = 7000200;
    static final int v7_0_3 = 7000300;
    static final int v7_0_4 = 7000400;
    static final int v7_0_5 = 7000500;
    static final int v7_0_6 = 7000600;
    static final int v7_0_7 = 7000700;
    static final int v7_0_8 = 7000800;
    static final int v7_0_10 = 70001000;
    static final int v7_0_11 = 70001100;
    static final int v7_0_12 = 70001100;
    static final int v7_0_13 = 70001300;
    static final int v7_0_14 = 70001400;
    static final int v7_0_15 = 70001500;
    static final int v7_1_0 = 7010000;
    static final int v7_1_2 = 7010200;
    static final int v7_1_3 = 7010300;
    static final int v7_1_4 = 7010400;
    static final int v7_1_5 = 7010500;
    static final int v7_1_6 = 7010600;
    static final int v7_1_8 = 7010800;
    static final int v7_1_9 = 7010907;
    static final int v7_1_10 = 7011008;
    static final int v7_1_11 = 7011106;

    /**
     * fromVersionCodeToVersionName is the only reader that does not truncate these codes.
     * shouldShowUpdateScreen matches the new version exactly against this list, and
     * isBetweenRequiredVersions checks whether an update skipped past any entry. Entries below
     * v5_11_0 are compared unchanged because truncation leaves them alone.
     */
    private static final int[] versionsWhereUpdateScreenIsRequired = new int[] {
            v5_2_0, v5_3_0, v5_6_0, v5_15_0, v5_16_1, v5_18_4};

    /**
     * Drops the two build digits, then splits the rest as major*10000 + middle*100 + last. For
     * example, 5180400 gives 51804, major 5, middle 18 and last 4, so the result is "5.18.4".
     * Locale.US keeps the digits ASCII whatever the device locale.
     */
    public static String fromVersionCodeToVersionName(@Version int versionCode) {
        int version = versionCode / 100;
        int major = version / 10000;
        int changes = (version - major * 10000) / 100;
        int minor = (version - (major * 10000 + changes * 100));
        return String.format(Locale.US, "%d.%d.%d", major, changes, minor);
    }

    @Version
    public static int getAppPreviousVersionCode() {
        // A result of NO_VERSION_CODE (-1) means no code was ever recorded under this key.
        int versionCode =
                (Integer) InjectorUtils.getKeyValueDataSource().getValue("app_version_code", -1);
        return versionCode;
    }

    @Version
    public static int getAppVersionCode() {
        return InjectorUtils.getAppVersionCode();
    }

    public static String getAppVersionName() {
        try {

            Context context = InjectorUtils.getAppContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e, "Can't determin application version name! Exception e: %s", e.toString());
            // Returns "0" instead of throwing when the package manager cannot find this package.
            return "0";
        }
    }

    private static String getOldApplicationVersionFallback() {
        // Returns an empty string when nothing is stored; the value is only used for the debug log
        // in updateApplicationVersion.
        return (String) InjectorUtils.getKeyValueDataSource()
                .getValue("ver_name", "");
    }

    private static boolean isApiv7Migration(@Version int oldVersionCode, @Version int newVersionCode) {
        // A stored previous code is required, so a fresh install never counts as a v7 migration.
        // After that, the old code must be below v7_0_0 and the new one at or above it.
        return oldVersionCode != -1
                && isOlderThanV7_0_0(oldVersionCode)
                && isNewerThanV7_0_0(newVersionCode);
    }

    public static boolean isAppStartShown() {
        return (Boolean) InjectorUtils.getKeyValueDataSource()
                .getValue("app_start", false);
    }

    /**
     * Both codes are truncated first, so a change of build number alone never counts as crossing a
     * required version.
     */
    public static boolean isAutoUpdateVersion() {
        int prevVersion = truncateBuildNumber(getAppPreviousVersionCode());
        int newVersion = truncateBuildNumber(getAppVersionCode());
        // True only for v7 migrations that skip none of versionsWhereUpdateScreenIsRequired.
        return isMigrationV7() && !isBetweenRequiredVersions(prevVersion, newVersion);
    }

    private static boolean isBetweenRequiredVersions(@Version int fallbackVersionCode,
                                                     @Version int newVersionCode) {
        for (int versionCode : versionsWhereUpdateScreenIsRequired) {
            // A required version counts when it lies in the half-open range (old, new]. For
            // example, old 5150100 and new 5180400 cross 5160100, while equal old and new codes
            // cross nothing.
            if (fallbackVersionCode < versionCode && newVersionCode >= versionCode) {
                return true;
            }
        }
        return false;
    }

    public static boolean isCleanInstall() {
        return (Boolean) InjectorUtils.getKeyValueDataSource()
                .getValue("bundle_is_clean_install", false);
    }

    public static boolean isMigrationV7() {
        return (Boolean) InjectorUtils.getKeyValueDataSource()
                .getValue("api_v7_migration", false);
    }

    public static boolean isNewerThanV7_0_0(@Version int versionCode) {
        return (versionCode >= v7_0_0);
    }

    public static boolean isOlderThanV7_0_0(@Version int versionCode) {
        return (versionCode < v7_0_0);
    }

    public static boolean isUpdateRequired() {
        return shouldShowUpdateScreen() || isAutoUpdateVersion();
    }

    public static void setAPIv7MigrationFlagIfNeeded() {
        final int oldVersion = truncateBuildNumber(AppVersionCodes.getAppPreviousVersionCode());
        final int currentVersion = truncateBuildNumber(AppVersionCodes.getAppVersionCode());

        // The first branch may write true. The else branch writes false only when the key was
        // never written, so a true stored on the migrating launch survives later launches where
        // both codes are already v7.
        if (isApiv7Migration(oldVersion, currentVersion)) {
            setApiV7MigrationFlag(true);
        } else if (!InjectorUtils.getKeyValueDataSource().hasKey("api_v7_migration")) {
            setApiV7MigrationFlag(false);
        }
    }

    public static void setApiV7MigrationFlag(boolean migration) {
        InjectorUtils.getKeyValueDataSource().setValue("api_v7_migration", migration);
    }

    private static void setCleanInstallFlag(@Version int oldVersionCode, @Version int newVersionCode) {
        // True only when no previous code was stored (-1) and the current code differs from it.
        final boolean cleanInstallation = oldVersionCode != newVersionCode
                && oldVersionCode == -1;

        InjectorUtils.getKeyValueDataSource()
                .setValue("bundle_is_clean_install", cleanInstallation);
    }

    private static void setUpdateScreenFlag(@Version int oldVersionCode, @Version int newVersionCode) {
        // Clears "app_start" only when the start screen was already shown and this update calls
        // for the update screen. The no-argument shouldShowUpdateScreen then returns true, because
        // it requires "app_start" to be false.
        if (isAppStartShown()
                && oldVersionCode != newVersionCode
                && shouldShowUpdateScreen(oldVersionCode, newVersionCode)) {
            InjectorUtils.getKeyValueDataSource().setValue("app_start", false);
        }
    }

    public static boolean shouldShowUpdateScreen() {
        @Version int oldVersionCode = getAppPreviousVersionCode();
        @Version int newVersionCode = getAppVersionCode();

        // Once "app_start" is true, this returns false whatever the versions are.
        boolean showUpdateScreen =
                (!isAppStartShown() && shouldShowUpdateScreen(oldVersionCode, newVersionCode));
        return showUpdateScreen;
    }

    public static boolean shouldShowUpdateScreen(@Version int fallbackVersionCode,
                                                 @Version int newVersionCode) {
        // With no stored previous version, as on a clean install, the update screen is never
        // shown.
        if (fallbackVersionCode == NO_VERSION_CODE) {
            return false;
        }

        int prevVersion = truncateBuildNumber(fallbackVersionCode);
        int newVersion = truncateBuildNumber(newVersionCode);

        if (versionsWhereUpdateScreenIsRequired != null
                && versionsWhereUpdateScreenIsRequired.length != 0) {
            // An exact match on the new version returns true even when the previous version is the
            // same.
            for (int version : versionsWhereUpdateScreenIsRequired) {
                if (version == newVersion) {
                    return true;
                }
            }
        }

        // Otherwise the screen is shown only when the update jumped over a required version.
        if (isBetweenRequiredVersions(prevVersion, newVersion)) {
            return true;
        }

        return false;
    }

    /**
     * For example, 7010907 becomes 7010900, while 33 is returned as 33.
     */
    private static int truncateBuildNumber(final int versionVode) {
        // Codes from v5.11.0 on carry a build number in their last two digits, which is dropped; older codes are returned unchanged
        return (versionVode >= v5_11_0) ? versionVode / 100 * 100 : versionVode;
    }

    /**
     * Both codes are read before any flag is written. Then the clean-install flag is set and
     * "app_start" may be cleared.
     */
    public static void updateApplicationVersion() {
        @Version final int oldVersionCode = getAppPreviousVersionCode();
        @Version final int newVersionCode = getAppVersionCode();
        final String oldVersionName = getOldApplicationVersionFallback();
        final String newVersionName = getAppVersionName();

        setCleanInstallFlag(oldVersionCode, newVersionCode);
        setUpdateScreenFlag(oldVersionCode, newVersionCode);

        // Logs "N/A" when no previous version name was stored.
        final String oldVersionNameStr = TextUtils.isEmpty(oldVersionName) ? "N/A" : oldVersionName;
        Timber.d("************************************************");
        Timber.d("\t\t\t\tOLD\t\tNEW");
        Timber.d("Version code:\t%d\t\t%d", oldVersionCode, newVersionCode);
        Timber.d("Version name:\t%s\t\t%s", oldVersionNameStr, newVersionName);
        Timber.d("************************************************");
    }
}
