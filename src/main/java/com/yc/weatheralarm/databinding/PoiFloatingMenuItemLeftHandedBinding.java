/*
 * Binds the left-handed variant of the floating menu item layout. It exposes the same field names
 * and types as the right-handed binding, so callers can read either one the same way. bind
 * requires menuItemIcon and then menuItemTitle, and throws on the first one absent. The root
 * ConstraintLayout is stored as both rootView and the field parent.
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

public final class PoiFloatingMenuItemLeftHandedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView menuItemIcon;

  @NonNull
  public final ExtendedTextView menuItemTitle;

  @NonNull
  public final ConstraintLayout parent;

  private PoiFloatingMenuItemLeftHandedBinding(@NonNull ConstraintLayout rootView,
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
  public static PoiFloatingMenuItemLeftHandedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiFloatingMenuItemLeftHandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only guides layout param creation; the root is added by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.poi_floating_menu_item_left_handed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiFloatingMenuItemLeftHandedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.menuItemIcon;
      ImageView menuItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.menuItemIcon);
      if (menuItemIcon == null) {
        break missingId;
      }

      // id is set before each lookup so the break reports the right view. For example, a title
      // lookup that returns null leaves id at R.id.menuItemTitle.
      id = R.id.menuItemTitle;
      ExtendedTextView menuItemTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.menuItemTitle);
      if (menuItemTitle == null) {
        break missingId;
      }

      // The field parent is the root cast again, the same object as rootView and unrelated to the
      // inflate argument named parent.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      return new PoiFloatingMenuItemLeftHandedBinding((ConstraintLayout) rootView, menuItemIcon,
          menuItemTitle, parent);
    }
    // The numeric id becomes its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
