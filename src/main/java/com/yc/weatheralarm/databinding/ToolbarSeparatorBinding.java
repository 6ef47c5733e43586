/*
 * Binds the toolbar_separator layout, which exposes nothing but its root view. bind therefore only
 * checks for null and wraps the view, with no child lookups and no casts.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;

public final class ToolbarSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ToolbarSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSeparatorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand so that the wrapped root is the separator view and not the parent.
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.toolbar_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSeparatorBinding bind(@NonNull View rootView) {
    // This explicit check takes the place of the child lookups the other bindings do. A null root
    // throws a NullPointerException whose message is only the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ToolbarSeparatorBinding(rootView);
  }
}
