/*
 * Binds the activity_legal layout to typed references: inflate builds the view tree and passes it
 * to bind, which looks up the required ComposeView child and wraps it with the root in an
 * immutable holder. The root must be a LinearLayout, and an absent imprint view ends in a
 * NullPointerException naming its resource.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class ActivityLegalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComposeView imprint;

    /**
     * Holds the same object as rootView, since bind casts the root itself instead of searching for
     * a child.
     */
    @NonNull
    public final LinearLayout legalRootView;

    private ActivityLegalBinding(@NonNull LinearLayout rootView, @NonNull ComposeView imprint,
            @NonNull LinearLayout legalRootView) {
        this.rootView = rootView;
        this.imprint = imprint;
        this.legalRootView = legalRootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the inflater build layout params from it;
        // attaching is done by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_legal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLegalBinding bind(@NonNull View rootView) {
        // The ID is recorded before each lookup so a missing view is reported by name.
        int id;
        missingId: {
            id = R.id.imprint;
            ComposeView imprint = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.imprint);
            if (imprint == null) {
                break missingId;
            }

            // No lookup or null check here because the root always exists; a root that is not a
            // LinearLayout fails this cast with ClassCastException.
            LinearLayout legalRootView = (LinearLayout) rootView;

            return new ActivityLegalBinding((LinearLayout) rootView, imprint, legalRootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
