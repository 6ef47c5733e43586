/*
 * Wraps a tile_water_data_layout_tile view tree and exposes its icon and three ExtendedTextViews
 * as final fields. Callers either inflate the layout through one of the two inflate overloads,
 * which pass the new root to bind, or call bind directly on a view that already exists. bind looks
 * up each required child by id and throws a NullPointerException naming the first one it cannot
 * find. A binding that is returned therefore holds a non-null view in every field.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class TileWaterDataLayoutTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView idMeasurementIcon;

  @NonNull
  public final ExtendedTextView idMeasurementValue;

  @NonNull
  public final ExtendedTextView idSubTitle;

  @NonNull
  public final ExtendedTextView idUnitMeasurement;

  private TileWaterDataLayoutTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView idMeasurementIcon,
      @NonNull ExtendedTextView idMeasurementValue, @NonNull ExtendedTextView idSubTitle,
      @NonNull ExtendedTextView idUnitMeasurement) {
    this.rootView = rootView;
    this.idMeasurementIcon = idMeasurementIcon;
    this.idMeasurementValue = idMeasurementValue;
    this.idSubTitle = idSubTitle;
    this.idUnitMeasurement = idUnitMeasurement;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TileWaterDataLayoutTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileWaterDataLayoutTileBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout
    // parameters and the returned root is the layout's own view rather than the parent. Attaching
    // is then done by addView, which means passing attachToParent true with a null parent throws
    // at that call.
    View root = inflater.inflate(R.layout.tile_water_data_layout_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileWaterDataLayoutTileBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Each lookup sets id before it searches, so a break leaves id at the first view found
    // missing. For example, if idSubTitle and idUnitMeasurement are both absent, the search stops
    // at idSubTitle and that is the name reported.
    missingId: {
      id = R.id.idMeasurementIcon;
      AppCompatImageView idMeasurementIcon = ViewBindings.findChildViewById(rootView, R.id.idMeasurementIcon);
      if (idMeasurementIcon == null) {
        break missingId;
      }

      id = R.id.idMeasurementValue;
      ExtendedTextView idMeasurementValue = ViewBindings.findChildViewById(rootView, R.id.idMeasurementValue);
      if (idMeasurementValue == null) {
        break missingId;
      }

      id = R.id.idSubTitle;
      ExtendedTextView idSubTitle = ViewBindings.findChildViewById(rootView, R.id.idSubTitle);
      if (idSubTitle == null) {
        break missingId;
      }

      id = R.id.idUnitMeasurement;
      ExtendedTextView idUnitMeasurement = ViewBindings.findChildViewById(rootView, R.id.idUnitMeasurement);
      if (idUnitMeasurement == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new TileWaterDataLayoutTileBinding((ConstraintLayout) rootView, idMeasurementIcon,
          idMeasurementValue, idSubTitle, idUnitMeasurement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
