/*
 * Wraps the dashboard edit-pen layout, whose root ConstraintLayout is the only view exposed.
 * inflate loads the layout and bind only casts the root and does no child lookups, so bind can
 * fail only on a null root or one that is not a ConstraintLayout.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;

public final class DashboardEditPenViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and getRoot(); there is no separate child view.
   */
  @NonNull
  public final ConstraintLayout dashboardEditPen;

  private DashboardEditPenViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dashboardEditPen) {
    this.rootView = rootView;
    this.dashboardEditPen = dashboardEditPen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardEditPenViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardEditPenViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_edit_pen_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardEditPenViewHolderBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this guard the holder would store null in both
    // fields. A root that is not a ConstraintLayout throws ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout dashboardEditPen = (ConstraintLayout) rootView;
    return new DashboardEditPenViewHolderBinding((ConstraintLayout) rootView, dashboardEditPen);
  }
}
