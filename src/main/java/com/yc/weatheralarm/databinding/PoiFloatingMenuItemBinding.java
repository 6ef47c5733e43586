/*
 * Binds a floating menu item layout to typed fields. inflate builds the tree and hands its root to
 * bind. bind requires menuItemIcon and then menuItemTitle, in that order. The root
 * ConstraintLayout is kept as both rootView and the field parent. That field is the item's own
 * root, not the container passed to inflate.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class PoiFloatingMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView menuItemIcon;

  @NonNull
  public final ExtendedTextView menuItemTitle;

  @NonNull
  public final ConstraintLayout parent;

  private PoiFloatingMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView menuItemIcon, @NonNull ExtendedTextView menuItemTitle,
      @NonNull ConstraintLayout parent) {
    this.rootView = rootView;
    this.menuItemIcon = menuItemIcon;
    this.menuItemTitle = menuItemTitle;
    this.parent = parent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiFloatingMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiFloatingMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is the inflate argument, not the field of the same name. It shapes the root's
    // layout params, and the later addView needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.poi_floating_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiFloatingMenuItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.menuItemIcon;
      ImageView menuItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.menuItemIcon);
      if (menuItemIcon == null) {
        break missingId;
      }

      // Looked up only once menuItemIcon exists. If the icon is present and the title is missing,
      // id is R.id.menuItemTitle at the break, and that name is reported.
      id = R.id.menuItemTitle;
      ExtendedTextView menuItemTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.menuItemTitle);
      if (menuItemTitle == null) {
        break missingId;
      }

      // The field parent is set to the root view itself. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      return new PoiFloatingMenuItemBinding((ConstraintLayout) rootView, menuItemIcon, menuItemTitle,
          parent);
    }
    // Runs only after a break, with id naming the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
