/*
 * Binds the tile_water_layout view tree, whose root ConstraintLayout carries a location title, a
 * value text, a no-data FrameLayout, a LinearLayoutCompat and four measurement views. The first
 * three measurement views are bound as TileWaterDataLayoutTileBinding and the fourth as
 * TileWeatherLayoutBinding, so building this binding also runs those classes' bind methods on
 * those views. Both inflate overloads end in bind. bind either returns a binding with every field
 * set or throws a NullPointerException naming a required view it could not find, which may be a
 * view inside one of the nested tiles.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class TileWaterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root, because bind casts rootView into this field instead of
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout TileWaterContainer;

  @NonNull
  public final View anchor;

  @NonNull
  public final ExtendedTextView idLocationTextItemTitle;

  @NonNull
  public final ExtendedTextView idMeasurementValue;

  @NonNull
  public final FrameLayout idNoDataText;

  /**
   * These are nested bindings, so the inner tiles' views are reached through them, for example
   * measurement1.idSubTitle.
   */
  @NonNull
  public final TileWaterDataLayoutTileBinding measurement1;

  @NonNull
  public final TileWaterDataLayoutTileBinding measurement2;

  @NonNull
  public final TileWaterDataLayoutTileBinding measurement3;

  /**
   * This field is a different binding type from the first three, so code that fills measurement1
   * to measurement3 cannot be reused for it as-is.
   */
  @NonNull
  public final TileWeatherLayoutBinding measurement4;

  @NonNull
  public final LinearLayoutCompat measurementParent;

  @NonNull
  public final ConstraintLayout rlTileFav;

  private TileWaterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout TileWaterContainer, @NonNull View anchor,
      @NonNull ExtendedTextView idLocationTextItemTitle,
      @NonNull ExtendedTextView idMeasurementValue, @NonNull FrameLayout idNoDataText,
      @NonNull TileWaterDataLayoutTileBinding measurement1,
      @NonNull TileWaterDataLayoutTileBinding measurement2,
      @NonNull TileWaterDataLayoutTileBinding measurement3,
      @NonNull TileWeatherLayoutBinding measurement4,
      @NonNull LinearLayoutCompat measurementParent, @NonNull ConstraintLayout rlTileFav) {
    this.rootView = rootView;
    this.TileWaterContainer = TileWaterContainer;
    this.anchor = anchor;
    this.idLocationTextItemTitle = idLocationTextItemTitle;
    this.idMeasurementValue = idMeasurementValue;
    this.idNoDataText = idNoDataText;
    this.measurement1 = measurement1;
    this.measurement2 = measurement2;
    this.measurement3 = measurement3;
    this.measurement4 = measurement4;
    this.measurementParent = measurementParent;
    this.rlTileFav = rlTileFav;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TileWaterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileWaterLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand after inflation so that the root handed to bind is this layout's
    // ConstraintLayout. attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.tile_water_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileWaterLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      // The container gets no lookup or null check, since the root itself is used. A root of
      // another type throws ClassCastException here, before any id is assigned.
      ConstraintLayout TileWaterContainer = (ConstraintLayout) rootView;

      id = R.id.anchor;
      View anchor = ViewBindings.findChildViewById(rootView, R.id.anchor);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.idLocationTextItemTitle;
      ExtendedTextView idLocationTextItemTitle = ViewBindings.findChildViewById(rootView, R.id.idLocationTextItemTitle);
      if (idLocationTextItemTitle == null) {
        break missingId;
      }

      id = R.id.idMeasurementValue;
      ExtendedTextView idMeasurementValue = ViewBindings.findChildViewById(rootView, R.id.idMeasurementValue);
      if (idMeasurementValue == null) {
        break missingId;
      }

      id = R.id.idNoDataText;
      FrameLayout idNoDataText = ViewBindings.findChildViewById(rootView, R.id.idNoDataText);
      if (idNoDataText == null) {
        break missingId;
      }

      id = R.id.measurement1;
      // The measurement view is first found as a plain View and only then bound. A missing
      // measurement1 reports measurement1, but if measurement1 is present and lacks one of its own
      // children, the nested bind throws with that child's id instead.
      View measurement1 = ViewBindings.findChildViewById(rootView, R.id.measurement1);
      if (measurement1 == null) {
        break missingId;
      }
      TileWaterDataLayoutTileBinding binding_measurement1 = TileWaterDataLayoutTileBinding.bind(measurement1);

      id = R.id.measurement2;
      View measurement2 = ViewBindings.findChildViewById(rootView, R.id.measurement2);
      if (measurement2 == null) {
        break missingId;
      }
      TileWaterDataLayoutTileBinding binding_measurement2 = TileWaterDataLayoutTileBinding.bind(measurement2);

      id = R.id.measurement3;
      View measurement3 = ViewBindings.findChildViewById(rootView, R.id.measurement3);
      if (measurement3 == null) {
        break missingId;
      }
      TileWaterDataLayoutTileBinding binding_measurement3 = TileWaterDataLayoutTileBinding.bind(measurement3);

      id = R.id.measurement4;
      View measurement4 = ViewBindings.findChildViewById(rootView, R.id.measurement4);
      if (measurement4 == null) {
        break missingId;
      }
      // The fourth view goes through the weather tile binding, so it must contain all six views
      // that TileWeatherLayoutBinding.bind requires, idAlarmIndicatorLine among them.
      TileWeatherLayoutBinding binding_measurement4 = TileWeatherLayoutBinding.bind(measurement4);

      id = R.id.measurementParent;
      LinearLayoutCompat measurementParent = ViewBindings.findChildViewById(rootView, R.id.measurementParent);
      if (measurementParent == null) {
        break missingId;
      }

      id = R.id.rlTileFav;
      ConstraintLayout rlTileFav = ViewBindings.findChildViewById(rootView, R.id.rlTileFav);
      if (rlTileFav == null) {
        break missingId;
      }

      // rootView is passed twice, as the binding root and as TileWaterContainer, so getRoot() and
      // TileWaterContainer return the same view.
      return new TileWaterLayoutBinding((ConstraintLayout) rootView, TileWaterContainer, anchor,
          idLocationTextItemTitle, idMeasurementValue, idNoDataText, binding_measurement1,
          binding_measurement2, binding_measurement3, binding_measurement4, measurementParent,
          rlTileFav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
