/*
 * Binds one appearance choice row: a RelativeLayout holding an included separator, a check icon
 * and a label. bind looks up each child by ID in a fixed order and builds the binding only when
 * all three exist, otherwise it throws naming the first missing one. inflate loads the row layout
 * and delegates to bind, so both paths run the same checks.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;


public final class AppearanceItemLayoutBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of an included separator layout, so its own children are reached through this object
   * rather than through a plain view.
   */
  @NonNull
  public final LayoutSeparatorBinding appearanceDivider;

  @NonNull
  public final AppCompatImageView ivModeCheck;

  @NonNull
  public final TextView label;

  private AppearanceItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutSeparatorBinding appearanceDivider,
      @NonNull AppCompatImageView ivModeCheck, @NonNull TextView label) {
    this.rootView = rootView;
    this.appearanceDivider = appearanceDivider;
    this.ivModeCheck = ivModeCheck;
    this.label = label;
  }

  @NonNull
  public static AppearanceItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so when a lookup returns null the code after this block
    // reports that child; for example, if the divider and check icon are found but the label is
    // not, the message names R.id.label.
    missingId: {
      id = R.id.appearanceDivider;
      View appearanceDivider = ViewBindings.findChildViewById(rootView, R.id.appearanceDivider);
      if (appearanceDivider != null) {
        LayoutSeparatorBinding binding_appearanceDivider =
            LayoutSeparatorBinding.bind(appearanceDivider);
        id = R.id.ivModeCheck;
        AppCompatImageView ivModeCheck = ViewBindings.findChildViewById(rootView, R.id.ivModeCheck);
        if (ivModeCheck != null) {
          id = R.id.label;
          TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
          if (label != null) {
            return new AppearanceItemLayoutBinding((RelativeLayout) rootView,
                binding_appearanceDivider, ivModeCheck, label);
          }
        }
      }
      break missingId;
    }
    // getResourceName turns the numeric ID into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AppearanceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppearanceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appearance_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
