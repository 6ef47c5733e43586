/*
 * Wraps the item_current_location layout, whose root is a TileCurrentLocationWidget, in a binding
 * with no child fields. Callers get the widget, already typed, through getRoot().
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.TileCurrentLocationWidget;

public final class ItemCurrentLocationBinding implements ViewBinding {
  @NonNull
  private final TileCurrentLocationWidget rootView;

  private ItemCurrentLocationBinding(@NonNull TileCurrentLocationWidget rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TileCurrentLocationWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrentLocationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_current_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrentLocationBinding bind(@NonNull View rootView) {
    // This is the only check, and there are no child lookups. A null root throws
    // NullPointerException with the message rootView. A root of another class fails on the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCurrentLocationBinding((TileCurrentLocationWidget) rootView);
  }
}
