/*
 * Gives typed access to the preventive_measure_item layout. inflate builds the view tree and
 * passes it to bind, which finds the two ExtendedTextView children and keeps them with the
 * RelativeLayout root. Both entry points end in bind, so both fail the same way when a required
 * view is missing.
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

public final class PreventiveMeasureItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExtendedTextView tvMeasure;

  @NonNull
  public final ExtendedTextView tvMeasureDot;

  private PreventiveMeasureItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ExtendedTextView tvMeasure, @NonNull ExtendedTextView tvMeasureDot) {
    this.rootView = rootView;
    this.tvMeasure = tvMeasure;
    this.tvMeasureDot = tvMeasureDot;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static PreventiveMeasureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreventiveMeasureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params
    // without adding it. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.preventive_measure_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up in field order and stops at the first missing one. For example, with
   * tvMeasureDot absent, id ends as R.id.tvMeasureDot and the message names it in
   * package:id/tvMeasureDot form.
   */
  @NonNull
  public static PreventiveMeasureItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.tvMeasure;
      ExtendedTextView tvMeasure = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.tvMeasure);
      if (tvMeasure == null) {
        break missingId;
      }

      id = R.id.tvMeasureDot;
      ExtendedTextView tvMeasureDot = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.tvMeasureDot);
      if (tvMeasureDot == null) {
        break missingId;
      }

      return new PreventiveMeasureItemBinding((RelativeLayout) rootView, tvMeasure, tvMeasureDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
