/*
 * Wraps event_fields_divider, a layout whose only bound view is its LinearLayout root; inflate
 * builds the tree and bind wraps it without any child lookups.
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

public final class EventFieldsDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind stores the one root view in both fields.
   */
  @NonNull
  public final LinearLayout customFieldsDivider;

  private EventFieldsDividerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customFieldsDivider) {
    this.rootView = rootView;
    this.customFieldsDivider = customFieldsDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventFieldsDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventFieldsDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_fields_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventFieldsDividerBinding bind(@NonNull View rootView) {
    // Explicit check, since no lookup runs that could fail first; casting null succeeds in Java,
    // so without it the binding would hold nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    LinearLayout customFieldsDivider = (LinearLayout) rootView;

    return new EventFieldsDividerBinding((LinearLayout) rootView, customFieldsDivider);
  }
}
