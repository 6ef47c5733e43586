/*
 * Binds the item_drawer_all_maps layout, a RelativeLayout root with a badge, two dividers, a
 * label, an icon and an arrow image, to typed fields. It matches ItemDrawerBinding except for one
 * extra child, ivMapsArrow, which is checked last. bind resolves the six children in a fixed order
 * and throws with the resource name of the first absent one. A returned binding therefore never
 * holds a null field.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class ItemDrawerAllMapsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so the badge, like the two dividers, may be any view class, and no
   * cast can fail for it.
   */
  @NonNull
  public final View badgeIcon;

  @NonNull
  public final View idDividerBottom;

  @NonNull
  public final View idDividerTop;

  @NonNull
  public final ExtendedTextView idDrawerLabel;

  @NonNull
  public final AppCompatImageView idIcon;

  @NonNull
  public final ImageView ivMapsArrow;

  private ItemDrawerAllMapsBinding(@NonNull RelativeLayout rootView, @NonNull View badgeIcon,
      @NonNull View idDividerBottom, @NonNull View idDividerTop,
      @NonNull ExtendedTextView idDrawerLabel, @NonNull AppCompatImageView idIcon,
      @NonNull ImageView ivMapsArrow) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.idDividerBottom = idDividerBottom;
    this.idDividerTop = idDividerTop;
    this.idDrawerLabel = idDrawerLabel;
    this.idIcon = idIcon;
    this.ivMapsArrow = ivMapsArrow;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerAllMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerAllMapsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached. With attachToParent true and a null parent, addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_drawer_all_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerAllMapsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run badgeIcon, idDividerBottom, idDividerTop, idDrawerLabel, idIcon, then
    // ivMapsArrow. A layout missing both the top divider and the arrow is reported as missing
    // idDividerTop.
    missingId: {
      id = R.id.badgeIcon;
      View badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.idDividerBottom;
      View idDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (idDividerBottom == null) {
        break missingId;
      }

      id = R.id.idDividerTop;
      View idDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (idDividerTop == null) {
        break missingId;
      }

      id = R.id.idDrawerLabel;
      ExtendedTextView idDrawerLabel = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idDrawerLabel == null) {
        break missingId;
      }

      id = R.id.idIcon;
      AppCompatImageView idIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (idIcon == null) {
        break missingId;
      }

      id = R.id.ivMapsArrow;
      // This is the last lookup, so its absence is reported only when all five views before it
      // were found.
      ImageView ivMapsArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMapsArrow == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a different root class throws
      // ClassCastException, but only after all six children were found.
      return new ItemDrawerAllMapsBinding((RelativeLayout) rootView, badgeIcon, idDividerBottom,
          idDividerTop, idDrawerLabel, idIcon, ivMapsArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
