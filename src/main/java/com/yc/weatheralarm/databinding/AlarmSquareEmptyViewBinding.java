/*
 * Wraps the alarm_square_empty_view layout, whose ConstraintLayout root is the only view it
 * exposes. Inflating and binding both finish in bind, which needs no child lookups and so has no
 * missing-view path.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;

public final class AlarmSquareEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AlarmSquareEmptyViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static AlarmSquareEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmSquareEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alarm_square_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmSquareEmptyViewBinding bind(@NonNull View rootView) {
    // This explicit check takes the place of child lookups, so a null root fails at once with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException.
    return new AlarmSquareEmptyViewBinding((ConstraintLayout) rootView);
  }
}
