/*
 * Binds a layout that is a single TextView: bind does no child lookups and only casts the root,
 * which serves as both getRoot() and textViewDay.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;

/**
 * ItemTabLayoutBinding is a view binding class that represents the item_tab_layout.xml layout file.
 */
public final class ItemTabLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewDay;

  private ItemTabLayoutBinding(@NonNull TextView rootView, @NonNull TextView textViewDay) {
    this.rootView = rootView;
    this.textViewDay = textViewDay;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done through addView so the TextView,
    // not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabLayoutBinding bind(@NonNull View rootView) {
    // With no ids to look up there is no missing-view path, so a null root is reported directly
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class fails this cast with ClassCastException.
    TextView textViewDay = (TextView) rootView;

    return new ItemTabLayoutBinding((TextView) rootView, textViewDay);
  }
}
