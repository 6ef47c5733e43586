/*
 * Binds the item_drawer layout, a RelativeLayout root holding a badge view, top and bottom
 * dividers, a label and an icon, to typed fields. Either inflate overload ends in bind, which
 * finds the five children in order. It returns a binding only when every child exists, and
 * otherwise throws, naming the first missing id.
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

public final class ItemDrawerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The badge and both dividers are typed as View and bound without a cast, so only their presence
   * is checked.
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

  private ItemDrawerBinding(@NonNull RelativeLayout rootView, @NonNull View badgeIcon,
      @NonNull View idDividerBottom, @NonNull View idDividerTop,
      @NonNull ExtendedTextView idDrawerLabel, @NonNull AppCompatImageView idIcon) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.idDividerBottom = idDividerBottom;
    this.idDividerTop = idDividerTop;
    this.idDrawerLabel = idDrawerLabel;
    this.idIcon = idIcon;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied to generate layout parameters for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if the layout lacks idDrawerLabel and idIcon, the checks pass the badge and
    // both dividers and stop at idDrawerLabel. The message then names that id.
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

      return new ItemDrawerBinding((RelativeLayout) rootView, badgeIcon, idDividerBottom,
          idDividerTop, idDrawerLabel, idIcon);
    }
    // id still holds the value set before the failing lookup, so the reported name matches the
    // view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
