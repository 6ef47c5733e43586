/*
 * Binds the activity_live_cam_map layout to typed fields for its six required child views under a
 * FrameLayout root. Callers either inflate, which builds the tree and then calls bind, or call
 * bind directly on an existing tree. bind fetches the children in a fixed order and returns the
 * holder only when every one is found; the first absent one stops the search and is reported by
 * resource name in a NullPointerException. The root and fields are final, so a binding keeps
 * pointing at the tree it was built from.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.map.CustomLivecamViewPager;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class ActivityLiveCamMapBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ExtendedTextView allCountries;

    @NonNull
    public final RecyclerView countriesRecyclerView;

    @NonNull
    public final LinearLayoutCompat idFloatingMenuBottomBackground;

    @NonNull
    public final SwipeRefreshLayout idLivecamSwipeContainer;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final CustomLivecamViewPager viewPager;

    private ActivityLiveCamMapBinding(@NonNull FrameLayout rootView,
            @NonNull ExtendedTextView allCountries, @NonNull RecyclerView countriesRecyclerView,
            @NonNull LinearLayoutCompat idFloatingMenuBottomBackground,
            @NonNull SwipeRefreshLayout idLivecamSwipeContainer, @NonNull TabLayout tabLayout,
            @NonNull CustomLivecamViewPager viewPager) {
        this.rootView = rootView;
        this.allCountries = allCountries;
        this.countriesRecyclerView = countriesRecyclerView;
        this.idFloatingMenuBottomBackground = idFloatingMenuBottomBackground;
        this.idLivecamSwipeContainer = idLivecamSwipeContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveCamMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent, so the root gets no layout params from a container and
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveCamMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the parent only supplies layout params
        // here; addView below does the attaching and needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_live_cam_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveCamMapBinding bind(@NonNull View rootView) {
        // The ID is recorded before each lookup so a missing view is reported by name.
        int id;
        missingId: {
            id = R.id.allCountries;
            // Each cast assumes the layout declares this ID with a compatible class; a view of a
            // different class throws ClassCastException rather than the missing-view exception.
            ExtendedTextView allCountries = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.allCountries);
            if (allCountries == null) {
                break missingId;
            }

            id = R.id.countriesRecyclerView;
            RecyclerView countriesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.countriesRecyclerView);
            if (countriesRecyclerView == null) {
                break missingId;
            }

            id = R.id.idFloatingMenuBottomBackground;
            LinearLayoutCompat idFloatingMenuBottomBackground = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.idFloatingMenuBottomBackground);
            if (idFloatingMenuBottomBackground == null) {
                break missingId;
            }

            id = R.id.idLivecamSwipeContainer;
            SwipeRefreshLayout idLivecamSwipeContainer = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.idLivecamSwipeContainer);
            if (idLivecamSwipeContainer == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabLayout);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            CustomLivecamViewPager viewPager = (CustomLivecamViewPager) ViewBindings.findChildViewById(rootView, R.id.viewPager);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null; the root cast throws
            // ClassCastException if the layout's root is not a FrameLayout.
            return new ActivityLiveCamMapBinding((FrameLayout) rootView, allCountries,
                    countriesRecyclerView, idFloatingMenuBottomBackground, idLivecamSwipeContainer,
                    tabLayout, viewPager);
        }
        // id still holds the last ID assigned, which is the first one whose lookup failed: if
        // tabLayout is absent, the message names tabLayout's resource and viewPager is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
