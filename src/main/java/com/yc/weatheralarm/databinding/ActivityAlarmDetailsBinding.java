/*
 * Wraps the alarm details layout, whose root is a FrameLayout, so callers get a typed root from
 * getRoot. inflate loads the layout and hands its root to bind, which performs the cast.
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

public final class ActivityAlarmDetailsBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  private ActivityAlarmDetailsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ActivityAlarmDetailsBinding bind(@NonNull View rootView) {
    // Fails at once with the parameter name, before the cast below is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityAlarmDetailsBinding((FrameLayout) rootView);
  }

  @NonNull
  public static ActivityAlarmDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters but returns the layout's
    // own root rather than the parent, so bind receives the FrameLayout; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_alarm_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
