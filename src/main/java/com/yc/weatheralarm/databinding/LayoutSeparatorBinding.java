package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;

/**
 * A view binding class for the layout layout_separator.xml
 */
public final class LayoutSeparatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutSeparatorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static LayoutSeparatorBinding bind(@NonNull View view) {
    // The null check gives a clear error before the cast below; without it the cast would pass
    // null through silently and getRoot would return null.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutSeparatorBinding((LinearLayout) view);
  }

  /**
   * Inflates LayoutSeparatorBinding using the supplied layout inflater, without
   * a parent.
   */
  @NonNull
  public static LayoutSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * @return The root view of this binding - the view with which it was inflated.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * Inflates LayoutSeparatorBinding using the supplied layout inflater with
   * the option of attaching to the parent
   */
  @NonNull
  public static LayoutSeparatorBinding inflate(
          @NonNull LayoutInflater inflater,
          ViewGroup root,
          boolean attachToRoot) {
    // Inflating with attachToRoot false still lets root supply layout params, and returns the new
    // view itself rather than root, so bind sees the layout's own top view.
    final View view = inflater.inflate(R.layout.layout_separator, root, false);
    if (attachToRoot) {
      // When attachToRoot is true root must not be null, or this call throws a
      // NullPointerException.
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }
}
