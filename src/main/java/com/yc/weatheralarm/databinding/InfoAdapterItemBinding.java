/*
 * Binds the info_adapter_item layout: a RelativeLayout root with an arrow image, an icon and a
 * title text. Views flow from inflate to bind, which looks up arrowImage, icon and title in that
 * order. bind builds the binding only when all three exist; otherwise it reports the first missing
 * one by resource name.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class InfoAdapterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ExtendedTextView title;

  /**
   * Only bind creates instances, after confirming all three children are non-null.
   */
  private InfoAdapterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView arrowImage, @NonNull AppCompatImageView icon,
      @NonNull ExtendedTextView title) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. It is added to parent afterwards only if attachToParent
    // is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.info_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoAdapterItemBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so a break leaves id pointing at the view that was
    // absent; later views are not searched.
    missingId: {
      id = R.id.arrowImage;
      AppCompatImageView arrowImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      ExtendedTextView title = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of a different type throws
      // ClassCastException here.
      return new InfoAdapterItemBinding((RelativeLayout) rootView, arrowImage, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
