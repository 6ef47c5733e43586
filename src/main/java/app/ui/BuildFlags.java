/*
 * Answers build-time switch questions: three switches are fixed to true, and isDebugBuild returns
 * BuildConfig.DEBUG of this build.
 */
package app.ui;

import com.yc.weatheralarm.BuildConfig;

/**
 * Build-time switches of the app. All features are on in the shipped build; only the debug
 * switch follows the build type.
 */
public final class BuildFlags {

  /**
   * No instances; every switch is static.
   */
  private BuildFlags() {
  }

  public static boolean isEnabled() {
    return true;
  }

  public static boolean isLocalizationEnabled() {
    return true;
  }

  public static boolean isSponsorEnabled() {
    return true;
  }

  public static boolean isDebugBuild() {
    return BuildConfig.DEBUG;
  }
}
