/*
 * Binds the preventive measure header item layout. It has a RelativeLayout root and one required
 * ExtendedTextView child. inflate builds the tree and passes the root to bind. bind finds
 * tvMeasureHeader and throws a NullPointerException naming it if it is absent.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class PreventiveMeasureHeaderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExtendedTextView tvMeasureHeader;

  private PreventiveMeasureHeaderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ExtendedTextView tvMeasureHeader) {
    this.rootView = rootView;
    this.tvMeasureHeader = tvMeasureHeader;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreventiveMeasureHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root keeps only its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreventiveMeasureHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; attaching is done by hand, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.preventive_measure_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreventiveMeasureHeaderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvMeasureHeader;
      ExtendedTextView tvMeasureHeader = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.tvMeasureHeader);
      if (tvMeasureHeader == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type throws ClassCastException here.
      return new PreventiveMeasureHeaderItemBinding((RelativeLayout) rootView, tvMeasureHeader);
    }
    // Runs only when tvMeasureHeader was not found; its resource name becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
