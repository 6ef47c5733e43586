/*
 * Binds the header_tip_measures layout: a LinearLayout root with one image view and two text
 * views. Both inflate overloads create the tree without attaching it and hand the root to bind.
 * bind finds the three children in the order image, description, title and builds the binding only
 * if all of them are present. Otherwise the first absent view is named in a NullPointerException.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class HeaderTipMeasuresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivLightHeader;

  @NonNull
  public final ExtendedTextView tvDecriptionHeader;

  @NonNull
  public final ExtendedTextView tvTitleHeader;

  /**
   * Reachable only from bind, so every field holds a view that was actually found.
   */
  private HeaderTipMeasuresBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivLightHeader, @NonNull ExtendedTextView tvDecriptionHeader,
      @NonNull ExtendedTextView tvTitleHeader) {
    this.rootView = rootView;
    this.ivLightHeader = ivLightHeader;
    this.tvDecriptionHeader = tvDecriptionHeader;
    this.tvTitleHeader = tvTitleHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTipMeasuresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTipMeasuresBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but never receives the view from the inflater. addView runs
    // only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.header_tip_measures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTipMeasuresBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the last ID tried, which is the missing one because each
    // assignment comes just before its lookup.
    missingId: {
      id = R.id.ivLightHeader;
      AppCompatImageView ivLightHeader = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLightHeader == null) {
        break missingId;
      }

      id = R.id.tvDecriptionHeader;
      ExtendedTextView tvDecriptionHeader = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDecriptionHeader == null) {
        break missingId;
      }

      id = R.id.tvTitleHeader;
      ExtendedTextView tvTitleHeader = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a LinearLayout.
      return new HeaderTipMeasuresBinding((LinearLayout) rootView, ivLightHeader, tvDecriptionHeader,
          tvTitleHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
