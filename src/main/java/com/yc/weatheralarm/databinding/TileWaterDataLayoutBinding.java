/*
 * Gives typed access to the four child views of the tile_water_data_layout resource, rooted at a
 * ConstraintLayout. inflate builds the tree, optionally attaches it to a parent, and calls bind.
 * bind finds each child by id, in field order, and stops at the first one missing, throwing with
 * its resource name. Otherwise the views go to the private constructor and stay in final fields.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class TileWaterDataLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView idMeasurementIcon;

  @NonNull
  public final ExtendedTextView idMeasurementValue;

  @NonNull
  public final ExtendedTextView idUnitMeasurement;

  @NonNull
  public final LinearLayout measurementLayout;

  /**
   * Private, so bind, which has already checked each view, is the only place instances are made.
   */
  private TileWaterDataLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView idMeasurementIcon,
      @NonNull ExtendedTextView idMeasurementValue, @NonNull ExtendedTextView idUnitMeasurement,
      @NonNull LinearLayout measurementLayout) {
    this.rootView = rootView;
    this.idMeasurementIcon = idMeasurementIcon;
    this.idMeasurementValue = idMeasurementValue;
    this.idUnitMeasurement = idUnitMeasurement;
    this.measurementLayout = measurementLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TileWaterDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static TileWaterDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the new view for bind, while parent still shapes
    // its layout params.
    View root = inflater.inflate(R.layout.tile_water_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileWaterDataLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup; after a break it identifies the missing view.
    int id;
    // A break skips the return and falls through to the error code after this block.
    missingId: {
      id = R.id.idMeasurementIcon;
      AppCompatImageView idMeasurementIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (idMeasurementIcon == null) {
        break missingId;
      }

      id = R.id.idMeasurementValue;
      ExtendedTextView idMeasurementValue = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idMeasurementValue == null) {
        break missingId;
      }

      id = R.id.idUnitMeasurement;
      ExtendedTextView idUnitMeasurement = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idUnitMeasurement == null) {
        break missingId;
      }

      id = R.id.measurementLayout;
      LinearLayout measurementLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (measurementLayout == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a ConstraintLayout,
      // even when all four children were found.
      return new TileWaterDataLayoutBinding((ConstraintLayout) rootView, idMeasurementIcon,
          idMeasurementValue, idUnitMeasurement, measurementLayout);
    }
    // For example, if only measurementLayout is missing, id is still R.id.measurementLayout, and
    // its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
