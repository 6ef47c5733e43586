/*
 * Wraps the location_alarm_footer_divider layout, whose root is exposed as a plain View with no
 * child references. inflate builds it, and bind only checks that a view was given.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;

public final class LocationAlarmFooterDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LocationAlarmFooterDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationAlarmFooterDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationAlarmFooterDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.location_alarm_footer_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationAlarmFooterDividerBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure, and it throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any View type is accepted, since no cast is made.
    return new LocationAlarmFooterDividerBinding(rootView);
  }
}
