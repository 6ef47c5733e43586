/*
 * Binds the location_detail_main layout, whose FrameLayout root doubles as the background view and
 * contains a ViewPager for location details. inflate creates the hierarchy and hands its root to
 * bind, which checks that the pager exists before building the instance.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

@SuppressWarnings("all")
public final class LocationDetailMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field rather than searching for
   * a child.
   */
  @NonNull
  public final FrameLayout idLocationActivityBackground;

  @NonNull
  public final ViewPager pagerLocDetails;

  private LocationDetailMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout idLocationActivityBackground, @NonNull ViewPager pagerLocDetails) {
    this.rootView = rootView;
    this.idLocationActivityBackground = idLocationActivityBackground;
    this.pagerLocDetails = pagerLocDetails;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationDetailMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationDetailMainBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. The view is attached afterwards only if attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.location_detail_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationDetailMainBinding bind(@NonNull View rootView) {
    // The cast comes before the labeled block, so a root that is not a FrameLayout throws
    // ClassCastException before any lookup.
    FrameLayout idLocationActivityBackground = (FrameLayout) rootView;
    int id;
    missingId: {
      id = R.id.pagerLocDetails;
      // findChildViewById searches the root's descendants. A null result breaks out, so the
      // missing id's resource name goes into the NullPointerException.
      ViewPager pagerLocDetails = ViewBindings.findChildViewById(rootView, id);
      if (pagerLocDetails == null) {
        break missingId;
      }

      return new LocationDetailMainBinding((FrameLayout) rootView, idLocationActivityBackground,
          pagerLocDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
