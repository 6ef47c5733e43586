/*
 * Turns a view tree whose root is a LinearLayout into a typed holder for that root and its one
 * required ExtendedTextView. inflate creates the tree and passes it to bind. bind is the only
 * caller of the private constructor, so a returned instance always has both views set.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class ThresholdDetailAdapterTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ExtendedTextView thresholdTitleTextView;

    private ThresholdDetailAdapterTitleBinding(@NonNull LinearLayout rootView,
            @NonNull ExtendedTextView thresholdTitleTextView) {
        this.rootView = rootView;
        this.thresholdTitleTextView = thresholdTitleTextView;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ThresholdDetailAdapterTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThresholdDetailAdapterTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done by hand below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.threshold_detail_adapter_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThresholdDetailAdapterTitleBinding bind(@NonNull View rootView) {
        // Remembers the id of the first missing view for the error message.
        int id;
        // A break leaves this block and skips the return. It reaches the throw with id still
        // naming the lookup that failed.
        missingId: {
            id = R.id.thresholdTitleTextView;
            ExtendedTextView thresholdTitleTextView = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.thresholdTitleTextView);
            if (thresholdTitleTextView == null) {
                break missingId;
            }

            // Any root that is not a LinearLayout throws ClassCastException on this cast.
            return new ThresholdDetailAdapterTitleBinding((LinearLayout) rootView, thresholdTitleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
