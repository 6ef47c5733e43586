/*
 * Wraps click listeners so each tap first makes the view briefly unclickable through ViewUtils and
 * then runs the given listener; every other method is an alias of setOnClickListener.
 */
package app.ui;

import android.view.View;

/**
 * Click listeners that ignore repeated taps: the view is briefly not clickable after each click.
 */
public final class ViewClickHelper {

    private ViewClickHelper() {
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        // Replaces any listener already set on the view. Disabling comes before the listener call,
        // so the lock is in place even if the listener throws or starts long work.
        view.setOnClickListener(v -> {
            ViewUtils.disableClickBriefly(v);
            listener.onClick(v);
        });
    }

    public static void setClickAction(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }

    public static void setOnViewClick(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }

    public static void setSafeClickListener(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }
}
