/*
 * Binds the appearance settings layout, rooted at a LinearLayout, and exposes only that root. Both
 * inflate overloads funnel into bind, which also works on a view that is already inflated.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;

public final class ActivityAppearanceSettingsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  private ActivityAppearanceSettingsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ActivityAppearanceSettingsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new ActivityAppearanceSettingsBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ActivityAppearanceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppearanceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_appearance_settings, parent, false);
    // Attaching needs a non-null parent; the one-argument inflate passes false, so it never
    // reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
