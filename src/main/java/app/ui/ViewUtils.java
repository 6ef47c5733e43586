/*
 * View helpers that briefly block repeated taps, show or hide the soft keyboard, apply cached
 * asset fonts, detach backgrounds across a view tree and give haptic feedback. Blocking marks a
 * view unclickable and posts a ClickEnabler to the view's queue to restore it after the delay.
 * Fonts come from TypefaceCache.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import timber.log.Timber;

import java.util.List;

public final class ViewUtils {

    public static final String TAG = LogUtils.makeLogTag(ViewUtils.class);

    public static void disableClickTemporarily(final int waitMillis, View v) {
        v.setClickable(false);
        // Overlapping calls each post their own runnable, so the earliest one to fire re-enables
        // the view. A 350 ms block followed by a 500 ms block ends at 350 ms.
        v.postDelayed(new ClickEnabler(v), waitMillis);
    }

    public static void disableClickBriefly(View view) {
        if (view != null) disableClickTemporarily(350, view);
    }

    /**
     * Null entries are skipped. Each view is blocked for 500 ms, longer than the 350 ms used by
     * disableClickBriefly.
     */
    public static void disableClicks(final List<View> views) {
        for (final View v : views) {
            if (v != null) {
                disableClickTemporarily(500, v);
            }
        }
    }

    public static void hideKeyboard(Context c, View v) {
        try {
            InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up when the user explicitly forced it open.
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            // Prefix the message with the caller's line number
            String location = "[" + Thread.currentThread().getStackTrace()[3].getLineNumber() + "] ";
            Timber.w(e, TAG + location + "Can't hide virtual keyboard! Exception: ");
        }
    }

    public static void showKeyboard(View v) {
        try {
            // Focus is requested first because the input method shows the keyboard for the focused
            // view.
            v.requestFocus();
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            Timber.w(e, TAG + "Can't show virtual keyboard! Exception: ");
        }
    }

    public static void setFont(TextView textView, String font) {
        try {
            Typeface typefaceCache = TypefaceCache.getTypeface(textView.getContext().getApplicationContext(), font);
            // The typeface is reapplied only when it is missing or differs from the cached one. A
            // null from TypefaceCache is still passed on when the view already has a typeface.
            if (textView.getTypeface() == null) {
                textView.setTypeface(typefaceCache, Typeface.NORMAL);
            } else if (!textView.getTypeface().equals(typefaceCache)) {
                textView.setTypeface(typefaceCache, Typeface.NORMAL);
            }
        } catch (Exception e) {
            try {
                Log.w(TAG, LogUtils.formatLogMessage("Can't set EditText font!"), e);
            } catch (Exception logError) {
                Log.w(TAG, "Can't log!", logError);
            }
        }
    }

    public static void releaseViews(View v) {
        if (v != null) try {
            // Clearing the callback stops the background drawable from pointing back at this view.
            if (v.getBackground() != null) v.getBackground().setCallback(null);
            if (v instanceof ViewGroup) {
                // Children are released depth first, before removeAllViews empties the group, so
                // every nested background is cleared too.
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    releaseViews(((ViewGroup) v).getChildAt(i));
                }
                ((ViewGroup) v).removeAllViews();
            }
        } catch (Exception ignored) {
        }
    }

    /** Haptic feedback for a tap on the given view. */
    public static void performClickFeedback(View v) {
        if (v != null) {
            v.performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY);
        }
    }

    /** Feedback for a tap that a click listener handles. */
    public static void onViewClicked(View v) {
        performClickFeedback(v);
    }
}
