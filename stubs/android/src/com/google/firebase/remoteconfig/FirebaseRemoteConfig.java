// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), not the real library:
// a local config with no server. setDefaultsAsync(xmlResId) reads the defaults XML
// (<entry><key>..</key><value>..</value></entry>) through the default FirebaseApp's Resources; the getters
// answer from those defaults ("" / false / 0 for an unknown key). fetch() has nothing to fetch and succeeds,
// activate() finds nothing new and answers false; every method returns an already completed Task.
package com.google.firebase.remoteconfig;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new ConcurrentHashMap<>();

    private FirebaseRemoteConfig() {
    }

    /**
     * Does not look up the default FirebaseApp, unlike the library; here only setDefaultsAsync
     * needs it.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Accepted; with nothing to fetch, the settings change nothing. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings configSettings) {
        return Tasks.forResult(null);
    }

    /** Replaces the defaults with those of the XML resource; fails the task when it cannot be read. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        // Runs at once on the calling thread, not in the background as in the library; any
        // failure, a missing FirebaseApp included, comes back as a failed task.
        try {
            Resources resources = FirebaseApp.getInstance().getApplicationContext().getResources();
            Map<String, String> parsed = new ConcurrentHashMap<>();
            XmlResourceParser parser = resources.getXml(resourceId);
            try {
                String key = null;
                String value = null;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        if ("entry".equals(parser.getName())) {
                            key = null;
                            value = null;
                        } else if ("key".equals(parser.getName())) {
                            key = parser.nextText().trim();
                        } else if ("value".equals(parser.getName())) {
                            value = parser.nextText();
                        }
                    } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName()) && key != null) {
                        parsed.put(key, value == null ? "" : value);
                    }
                }
            } finally {
                parser.close();
            }
            defaults.clear();
            defaults.putAll(parsed);
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        // Only true, 1, yes and on count as true, in any case; the library also takes t and y.
        switch (getString(key).trim().toLowerCase(Locale.ROOT)) {
            case "true":
            case "1":
            case "yes":
            case "on":
                return true;
            default:
                return false;
        }
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** With no server there is never an update, so the listener is never called. */
    public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
    }
}
