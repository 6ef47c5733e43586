/*
 * Walks up a context's chain of base contexts to the Activity behind it; getActivity is the same
 * lookup.
 */
package app.graphics;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Finds the Activity behind a view's context, which may be wrapped (themes, Compose, AppCompat).
 */
public final class ContextActivityUtils {

    private ContextActivityUtils() {
    }

    /**
     * Unwraps the ContextWrapper chain; null when no Activity is found.
     */
    public static Activity scanForActivity(Context context) {
        Context current = context;
        // An Activity is itself a ContextWrapper, so the test runs inside the loop. An application
        // context, or a chain that ends in a base that is not a wrapper, falls out of the loop and
        // yields null.
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    public static Activity getActivity(Context context) {
        return scanForActivity(context);
    }
}
