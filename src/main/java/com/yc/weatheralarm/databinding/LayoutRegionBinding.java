/*
 * Wraps a layout whose root view is itself a RegionAlarmWidget. The binding holds that widget
 * twice, as getRoot() and as idRegionWidget, and does no child lookup at all.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.RegionAlarmWidget;

public final class LayoutRegionBinding implements ViewBinding {

  @NonNull
  private final RegionAlarmWidget rootView;

  /**
   * Same instance as rootView, set in bind from the cast root.
   */
  @NonNull
  public final RegionAlarmWidget idRegionWidget;

  private LayoutRegionBinding(@NonNull RegionAlarmWidget rootView,
      @NonNull RegionAlarmWidget idRegionWidget) {
    this.rootView = rootView;
    this.idRegionWidget = idRegionWidget;
  }

  @NonNull
  public RegionAlarmWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegionBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at runtime, so bind checks for it and throws with the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here, before the binding is built.
    RegionAlarmWidget idRegionWidget = (RegionAlarmWidget) rootView;

    return new LayoutRegionBinding((RegionAlarmWidget) rootView, idRegionWidget);
  }
}
