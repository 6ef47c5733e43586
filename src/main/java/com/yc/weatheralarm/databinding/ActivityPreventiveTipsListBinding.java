/*
 * Binds the activity_preventive_tips_list layout to its LinearLayout root, the lvTips ListView and
 * the preventionTipsExpandedVideoView FrameLayout. inflate creates the tree and hands it to bind,
 * which searches for lvTips, then the FrameLayout, and builds the holder only when both exist. The
 * first one absent is named in a NullPointerException.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class ActivityPreventiveTipsListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView lvTips;

    @NonNull
    public final FrameLayout preventionTipsExpandedVideoView;

    private ActivityPreventiveTipsListBinding(@NonNull LinearLayout rootView,
            @NonNull ListView lvTips,
            @NonNull FrameLayout preventionTipsExpandedVideoView) {
        this.rootView = rootView;
        this.lvTips = lvTips;
        this.preventionTipsExpandedVideoView = preventionTipsExpandedVideoView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreventiveTipsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreventiveTipsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, since attachToRoot is false; addView then
        // attaches, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_preventive_tips_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreventiveTipsListBinding bind(@NonNull View rootView) {
        // The ID is recorded before each lookup so a missing view is reported by name.
        int id;
        missingId: {
            id = R.id.lvTips;
            ListView lvTips = (ListView) ViewBindings.findChildViewById(rootView, R.id.lvTips);
            if (lvTips == null) {
                break missingId;
            }

            // Reached only if lvTips was found; overwriting id here makes the error name this view
            // if it is the one absent.
            id = R.id.preventionTipsExpandedVideoView;
            FrameLayout preventionTipsExpandedVideoView = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.preventionTipsExpandedVideoView);
            if (preventionTipsExpandedVideoView == null) {
                break missingId;
            }

            // Both children are non-null here; the root cast throws ClassCastException if the
            // layout root is not a LinearLayout.
            return new ActivityPreventiveTipsListBinding((LinearLayout) rootView, lvTips,
                    preventionTipsExpandedVideoView);
        }
        // If both views are absent, only lvTips is reported, because the search stops at the first
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
