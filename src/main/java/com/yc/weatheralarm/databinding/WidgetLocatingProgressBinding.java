/*
 * Binds the widget_locating_progress layout, a LinearLayout root exposed as
 * idLocatingProgressContainer that holds one ProgressBar. The inflate overloads create the view
 * tree and pass the root to bind. bind casts the root and then looks up the progress bar by ID. If
 * the bar is missing, it throws an error naming that ID.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class WidgetLocatingProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the root LinearLayout taken from the first cast in bind, so it refers to the same
     * object as rootView.
     */
    @NonNull
    public final LinearLayout idLocatingProgressContainer;

    /**
     * Found by ID under the root; the cast in bind fails with ClassCastException if the view with
     * this ID is not a ProgressBar.
     */
    @NonNull
    public final ProgressBar pbHeaderProgress;

    /**
     * Private; bind creates the instance only after the progress bar lookup succeeds.
     */
    private WidgetLocatingProgressBinding(@NonNull LinearLayout rootView,
                                          @NonNull LinearLayout idLocatingProgressContainer,
                                          @NonNull ProgressBar pbHeaderProgress) {
        this.rootView = rootView;
        this.idLocatingProgressContainer = idLocatingProgressContainer;
        this.pbHeaderProgress = pbHeaderProgress;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetLocatingProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetLocatingProgressBinding inflate(@NonNull LayoutInflater inflater,
                                                        ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the new root and not the parent; a given
        // parent still provides layout parameters, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.widget_locating_progress, parent, false);
        if (attachToParent) {
            // With attachToParent true and no parent, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetLocatingProgressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast before the lookup, so a wrong root type throws ClassCastException
            // first.
            LinearLayout idLocatingProgressContainer = (LinearLayout) rootView;

            id = R.id.pbHeaderProgress;
            ProgressBar pbHeaderProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbHeaderProgress == null) {
                // A break can only come from this lookup, so the error below always names
                // pbHeaderProgress.
                break missingId;
            }

            return new WidgetLocatingProgressBinding((LinearLayout) rootView, idLocatingProgressContainer,
                    pbHeaderProgress);
        }
        // Resolves the ID to its resource name so the exception shows which view is missing.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
