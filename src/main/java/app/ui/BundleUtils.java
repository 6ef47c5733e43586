/*
 * Looks up keys across two Bundles with a fixed precedence, and writes a string map out as JSON
 * text.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.model.residency.Residency;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class BundleUtils {

  public static final String TAG = LogUtils.makeLogTag(BundleUtils.class);

  /**
   * The strong bundle wins only if it contains the key. Otherwise the weak bundle is read even
   * without the key, which gives false, and two null bundles also give false.
   */
  public static boolean getBoolean(Bundle bundleWeak, Bundle bundleStrong, String key) {
    if (bundleStrong != null && bundleStrong.containsKey(key)) {
      return bundleStrong.getBoolean(key, false);
    } else if (bundleWeak != null) {
      return bundleWeak.getBoolean(key, false);
    }
    return false;
  }

  /**
   * Unlike the other getters, this one prefers the first bundle. Each bundle is used only when it
   * contains the key, so a key stored with a null value returns null, not defaultParcelable.
   */
  public static Parcelable getParcelable(
      Bundle bundle, Bundle defaultBundle, String key, Parcelable defaultParcelable) {
    if (bundle != null && bundle.containsKey(key)) {
      return bundle.getParcelable(key);
    } else if (defaultBundle != null && defaultBundle.containsKey(key)) {
      return defaultBundle.getParcelable(key);
    }
    return defaultParcelable;
  }

  /**
   * Uses the same precedence as getBoolean with an empty default. A key present with a null value
   * also yields the empty string.
   */
  public static String getString(Bundle bundleWeak, Bundle bundleStrong, String key) {
    if (bundleStrong != null && bundleStrong.containsKey(key)) {
      return bundleStrong.getString(key, "");
    } else if (bundleWeak != null) {
      return bundleWeak.getString(key, "");
    }
    return "";
  }

  // Util method to write map to String
  public static @NonNull String mapToJson(Map<String, String> target) {
    // A null map gives the empty string, while an empty map gives "{}".
    if (target == null) return "";
    JSONObject jsonObject = new JSONObject(); // Create Json Object
    for (String key : target.keySet()) { // Iterate over Map
      // A failing entry is logged and skipped, so the remaining entries are still written.
      try {
        Object o = target.get(key);
        jsonObject.put(key, JSONObject.wrap(o)); // If succeed, we add the new key value
      } catch (JSONException e) {
        // Print exception for debug
        try {
          Log.e(TAG, LogUtils.formatLogMessage("Error parsing JSON:" + target.get(key)), e);
        } catch (Exception logError) {
          Log.w(TAG, "Can't log!", logError);
        }
      }
    }
    return jsonObject.toString(); // Return a write version of the json object
  }
}
