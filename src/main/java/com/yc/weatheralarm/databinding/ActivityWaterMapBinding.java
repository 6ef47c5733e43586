/*
 * Binds the water map layout: a FrameLayout root holding a bottom menu background, a
 * swipe-to-refresh container, a tab strip and a custom view pager. inflate builds
 * R.layout.activity_water_map and passes the root to bind. bind looks the four children up in a
 * fixed order and stops at the first one that is missing. The exception message carries that
 * child's resource name.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.map.CustomWaterViewPager;

public final class ActivityWaterMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat idFloatingMenuBottomBackground;

  @NonNull
  public final SwipeRefreshLayout idLivecamSwipeContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomWaterViewPager viewPager;

  private ActivityWaterMapBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat idFloatingMenuBottomBackground,
      @NonNull SwipeRefreshLayout idLivecamSwipeContainer, @NonNull TabLayout tabLayout,
      @NonNull CustomWaterViewPager viewPager) {
    this.rootView = rootView;
    this.idFloatingMenuBottomBackground = idFloatingMenuBottomBackground;
    this.idLivecamSwipeContainer = idLivecamSwipeContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityWaterMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaterMapBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_water_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaterMapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The checks run in declaration order, so if both tabLayout and viewPager are missing, the
      // message names only idFloatingMenuBottomBackground's successor that fails first, for
      // example tabLayout.
      id = R.id.idFloatingMenuBottomBackground;
      LinearLayoutCompat idFloatingMenuBottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (idFloatingMenuBottomBackground == null) {
        break missingId;
      }

      id = R.id.idLivecamSwipeContainer;
      SwipeRefreshLayout idLivecamSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (idLivecamSwipeContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The generic lookup result is checked on assignment, so a view of another class under this
      // id fails with ClassCastException rather than the missing-view exception.
      CustomWaterViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityWaterMapBinding((FrameLayout) rootView, idFloatingMenuBottomBackground,
          idLivecamSwipeContainer, tabLayout, viewPager);
    }
    // Reached only after a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
