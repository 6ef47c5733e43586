/*
 * Wraps the activity_dashboard layout, whose root FrameLayout is itself the location container. So
 * bind needs no child lookup, and idLocationActivityContainer is the same view that getRoot
 * returns.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;

public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout idLocationActivityContainer;

  private ActivityDashboardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout idLocationActivityContainer) {
    this.rootView = rootView;
    this.idLocationActivityContainer = idLocationActivityContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. A true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // With no child lookup, nothing else would reject a null root, since casting null succeeds.
    // This check fails early with the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; no ID is searched.
    FrameLayout idLocationActivityContainer = (FrameLayout) rootView;

    return new ActivityDashboardBinding((FrameLayout) rootView, idLocationActivityContainer);
  }
}
