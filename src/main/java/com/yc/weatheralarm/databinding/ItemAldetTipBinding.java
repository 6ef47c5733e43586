/*
 * Binds the item_aldet_tip layout, a ConstraintLayout root with a bullet ImageView and two
 * ExtendedTextViews, to typed fields. Both inflate overloads delegate to bind, which resolves the
 * three children in a fixed order. It either returns a binding with every field set or throws.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class ItemAldetTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemAldetTipBulletPoint;

  @NonNull
  public final ExtendedTextView itemAldetTipLabel;

  @NonNull
  public final ExtendedTextView placeHolder;

  private ItemAldetTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemAldetTipBulletPoint, @NonNull ExtendedTextView itemAldetTipLabel,
      @NonNull ExtendedTextView placeHolder) {
    this.rootView = rootView;
    this.itemAldetTipBulletPoint = itemAldetTipBulletPoint;
    this.itemAldetTipLabel = itemAldetTipLabel;
    this.placeHolder = placeHolder;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAldetTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAldetTipBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that, when attachToParent is true, the single addView call
    // below is what attaches it.
    View root = inflater.inflate(R.layout.item_aldet_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAldetTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run bullet point, then label, then placeHolder. If both the label and placeHolder
    // are missing, the exception names the label, because the block is left at the first null.
    missingId: {
      id = R.id.item_aldet_tip_bullet_point;
      ImageView itemAldetTipBulletPoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemAldetTipBulletPoint == null) {
        break missingId;
      }

      id = R.id.item_aldet_tip_label;
      ExtendedTextView itemAldetTipLabel = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemAldetTipLabel == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      ExtendedTextView placeHolder = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. A different root
      // type throws ClassCastException here rather than the missing-view error.
      return new ItemAldetTipBinding((ConstraintLayout) rootView, itemAldetTipBulletPoint,
          itemAldetTipLabel, placeHolder);
    }
    // getResourceName yields the full package:type/entry form. For example, when only the last
    // child is absent, the message ends in id/placeHolder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
