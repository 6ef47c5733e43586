/*
 * Binds a layout whose root is a single ExtendedTextView; that root is stored both as rootView and
 * as tvCityName. There are no child lookups, so bind cannot fail for a missing view.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class PinMapCityTitleBinding implements ViewBinding {
  @NonNull
  private final ExtendedTextView rootView;

  @NonNull
  public final ExtendedTextView tvCityName;

  private PinMapCityTitleBinding(@NonNull ExtendedTextView rootView,
      @NonNull ExtendedTextView tvCityName) {
    this.rootView = rootView;
    this.tvCityName = tvCityName;
  }

  @NonNull
  public ExtendedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PinMapCityTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinMapCityTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pin_map_city_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinMapCityTitleBinding bind(@NonNull View rootView) {
    // This explicit null check stands in for the missing-view error, since no child lookup would
    // otherwise catch a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvCityName is the root cast again; a root of any other type throws ClassCastException.
    ExtendedTextView tvCityName = (ExtendedTextView) rootView;

    return new PinMapCityTitleBinding((ExtendedTextView) rootView, tvCityName);
  }
}
