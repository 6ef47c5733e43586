/*
 * Loads each font from the assets' fonts folder once and keeps it in a shared table. A failed load
 * returns null without caching anything, so the next call retries.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;

import timber.log.Timber;

import java.util.Hashtable;

public final class TypefaceCache {
    private static final String TAG = LogUtils.makeLogTag(TypefaceCache.class);
    public static final Hashtable        cache = new Hashtable();

    public static Typeface getTypeface(Context context, String typeface) {
        // The lock covers the check, the load and the put, so concurrent callers never load one
        // name twice.
        synchronized (cache) {

            if (!cache.containsKey(typeface)) {
                try {
                    Typeface t = Typeface.createFromAsset(context.getAssets(), "fonts/" + typeface);
                    cache.put(typeface, t);
                } catch (Exception e) {
                    Timber.e("Could not get typeface '" + typeface + "' because " + e.getMessage());
                    return null;
                }
            }
            return (Typeface) cache.get(typeface);
        }
    }
}
