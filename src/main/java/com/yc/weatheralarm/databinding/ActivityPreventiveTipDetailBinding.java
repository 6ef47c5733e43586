/*
 * Binds the activity_preventive_tip_detail layout to its LinearLayout root and the lvMeasures
 * ListView. Both inflate overloads end in bind, which returns the holder when lvMeasures is found
 * and otherwise throws a NullPointerException carrying that view's resource name.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class ActivityPreventiveTipDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView lvMeasures;

    private ActivityPreventiveTipDetailBinding(@NonNull LinearLayout rootView,
            @NonNull ListView lvMeasures) {
        this.rootView = rootView;
        this.lvMeasures = lvMeasures;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreventiveTipDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left unattached and gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreventiveTipDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only sets layout params; addView below needs parent
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_preventive_tip_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreventiveTipDetailBinding bind(@NonNull View rootView) {
        // The ID is recorded before each lookup so a missing view is reported by name.
        int id;
        missingId: {
            id = R.id.lvMeasures;
            ListView lvMeasures = (ListView) ViewBindings.findChildViewById(rootView, R.id.lvMeasures);
            if (lvMeasures == null) {
                break missingId;
            }

            // The root cast happens only after lvMeasures is found; a root that is not a
            // LinearLayout throws ClassCastException here.
            return new ActivityPreventiveTipDetailBinding((LinearLayout) rootView, lvMeasures);
        }
        // lvMeasures is the sole lookup, so the message always names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
