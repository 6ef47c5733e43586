/*
 * Wraps the app's main SharedPreferences file in static getters and setters. Each call opens the
 * file by its resource name and writes with apply, so later reads see the value at once while the
 * disk write happens in the background. Most methods are aliases that forward to one base method
 * per type, so changing a base method changes all its aliases. getIntList and setPinned keep a
 * list of ids as a JSON array string under one key.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.yc.weatheralarm.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Static access to the app's default SharedPreferences file (R.string.preference). Int getters and
 * setters are served in both argument orders the callers use: (value, context, key) and
 * (context, key, value).
 */
public final class PreferenceHelper {

  /**
   * Used for every lookup, so the file is readable and writable only by this app.
   */
  public static final int PREFERENCES_MODE = Context.MODE_PRIVATE;

  /** Values of "residency_alert_preference". */
  public enum ResidencyAlertOption {
    REMIND_LATER,
    REMIND_REPEAT,
    REMIND_NEVER
  }

  private PreferenceHelper() {
  }

  public static SharedPreferences getPreferences(Context context) {
    // The file name comes from a string resource, so every method here reads and writes the same
    // file; each call needs a Context for that lookup.
    return context.getSharedPreferences(context.getString(R.string.preference), PREFERENCES_MODE);
  }

  public static String getString(Context context, String key, String defaultValue) {
    return getPreferences(context).getString(key, defaultValue);
  }

  public static void putString(Context context, String key, String value) {
    // apply returns at once and the new value is visible to reads in this process immediately; the
    // write to disk follows later.
    getPreferences(context).edit().putString(key, value).apply();
  }

  public static void saveString(Context context, String key, String value) {
    putString(context, key, value);
  }

  public static void setString(Context context, String key, String value) {
    putString(context, key, value);
  }

  public static boolean getBoolean(Context context, String key, boolean defaultValue) {
    return getPreferences(context).getBoolean(key, defaultValue);
  }

  public static boolean readBoolean(Context context, String key, boolean defaultValue) {
    return getBoolean(context, key, defaultValue);
  }

  public static boolean getBooleanFromPreferences(Context context, String key, boolean defaultValue) {
    return getBoolean(context, key, defaultValue);
  }

  public static void putBoolean(Context context, String key, boolean value) {
    getPreferences(context).edit().putBoolean(key, value).apply();
  }

  public static void saveBoolean(Context context, String key, boolean value) {
    putBoolean(context, key, value);
  }

  public static void setBoolean(Context context, String key, boolean value) {
    putBoolean(context, key, value);
  }

  /**
   * Base int getter; the overload with the default value last forwards here, as do the int setters
   * to putInt below.
   */
  public static int getInt(int defaultValue, Context context, String key) {
    return getPreferences(context).getInt(key, defaultValue);
  }

  public static int getInt(Context context, String key, int defaultValue) {
    return getInt(defaultValue, context, key);
  }

  public static void putInt(int value, Context context, String key) {
    getPreferences(context).edit().putInt(key, value).apply();
  }

  public static void putInt(Context context, String key, int value) {
    putInt(value, context, key);
  }

  public static void saveInt(int value, Context context, String key) {
    putInt(value, context, key);
  }

  public static void saveValue(int value, Context context, String key) {
    putInt(value, context, key);
  }

  public static long getLong(Context context, String key, long defaultValue) {
    return getPreferences(context).getLong(key, defaultValue);
  }

  public static void putLong(Context context, String key, long value) {
    getPreferences(context).edit().putLong(key, value).apply();
  }

  public static void setLong(Context context, String key, long value) {
    putLong(context, key, value);
  }

  public static void remove(Context context, String key) {
    getPreferences(context).edit().remove(key).apply();
  }

  /** Time of the last residency update alert; 0 when none was stored. */
  public static long getLastResidencyAlertDate(Context context) {
    return getLong(context, "residency_alert_last_date", 0L);
  }

  /** Ids stored as a JSON array under the key; an empty list when nothing (or no array) is stored. */
  public static List<Integer> getIntList(Context context, String key) {
    // A new list is built on every call, so callers may change it without touching the stored
    // value.
    List<Integer> list = new ArrayList<>();
    String json = getString(context, key, null);
    if (json == null) {
      return list;
    }
    try {
      JSONArray array = new JSONArray(json);
      for (int i = 0; i < array.length(); i++) {
        list.add(array.getInt(i));
      }
    } catch (JSONException e) {
      // Example: "[3,7]" gives [3, 7]. Text that is not a JSON array, or an element such as "x"
      // that is not a number, throws; the ids read so far are then dropped, so the result is empty
      // rather than partial.
      list.clear();
    }
    return list;
  }

  /** Adds the id to (pinned) or removes it from (not pinned) the id list stored under the key. */
  public static void setPinned(Context context, int id, boolean pinned, String key) {
    List<Integer> list = getIntList(context, key);
    // Integer.valueOf makes this a removal by value; a plain int would remove by position. Only
    // the first match is removed.
    list.remove(Integer.valueOf(id));
    if (pinned) {
      // Removing before adding keeps each id once and moves a newly pinned id to the end. Example:
      // [3, 7] with 3 pinned gives [7, 3]; with 7 unpinned gives [3].
      list.add(id);
    }
    // The whole list is written back as a JSON array string, even when it did not change.
    putString(context, key, new JSONArray(list).toString());
  }
}
