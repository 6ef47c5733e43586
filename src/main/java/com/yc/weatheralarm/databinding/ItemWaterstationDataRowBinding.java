/*
 * Gives typed, final references to ten views under a ConstraintLayout root: two AppCompatImageView
 * icons, three ExtendedTextView measurement values and five LinearLayout wrappers. inflate creates
 * the layout and hands its root to bind, and bind looks the ten ids up in a fixed order. It builds
 * the binding only if each one is found, and otherwise throws, naming the first absent id. The
 * binding changes no view state, so which wrapper or icon is shown is left to the code that uses
 * it.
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

public final class ItemWaterstationDataRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both icons are required by bind; a layout lacking either one fails, even though the binding
   * itself never reads them.
   */
  @NonNull
  public final AppCompatImageView idNoDataWaterstationLegendIcon;

  /**
   * The three ExtendedTextView fields are cast from the looked-up views, so another view class at
   * these ids throws ClassCastException.
   */
  @NonNull
  public final ExtendedTextView idWaterstationDataLastMeasurement;

  @NonNull
  public final ExtendedTextView idWaterstationDataMaximumMeasurement;

  @NonNull
  public final ExtendedTextView idWaterstationDataMedianMeasurement;

  @NonNull
  public final AppCompatImageView idWaterstationLegendIcon;

  /**
   * Field names match the ids bind looks up; renaming one in the layout changes its R.id constant
   * and needs the matching change in bind.
   */
  @NonNull
  public final LinearLayout lastMeasurementWrapper;

  @NonNull
  public final LinearLayout legentWrapper;

  @NonNull
  public final LinearLayout maxMeasurementWrapper;

  @NonNull
  public final LinearLayout mediumMeasurementWrapper;

  @NonNull
  public final LinearLayout noDataWrapper;

  /**
   * Reachable only from bind, after each argument has been checked non-null.
   */
  private ItemWaterstationDataRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView idNoDataWaterstationLegendIcon,
      @NonNull ExtendedTextView idWaterstationDataLastMeasurement,
      @NonNull ExtendedTextView idWaterstationDataMaximumMeasurement,
      @NonNull ExtendedTextView idWaterstationDataMedianMeasurement,
      @NonNull AppCompatImageView idWaterstationLegendIcon,
      @NonNull LinearLayout lastMeasurementWrapper, @NonNull LinearLayout legentWrapper,
      @NonNull LinearLayout maxMeasurementWrapper,
      @NonNull LinearLayout mediumMeasurementWrapper, @NonNull LinearLayout noDataWrapper) {
    this.rootView = rootView;
    this.idNoDataWaterstationLegendIcon = idNoDataWaterstationLegendIcon;
    this.idWaterstationDataLastMeasurement = idWaterstationDataLastMeasurement;
    this.idWaterstationDataMaximumMeasurement = idWaterstationDataMaximumMeasurement;
    this.idWaterstationDataMedianMeasurement = idWaterstationDataMedianMeasurement;
    this.idWaterstationLegendIcon = idWaterstationLegendIcon;
    this.lastMeasurementWrapper = lastMeasurementWrapper;
    this.legentWrapper = legentWrapper;
    this.maxMeasurementWrapper = maxMeasurementWrapper;
    this.mediumMeasurementWrapper = mediumMeasurementWrapper;
    this.noDataWrapper = noDataWrapper;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaterstationDataRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaterstationDataRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false: with true, LayoutInflater returns the parent, and bind would then
    // search and cast the wrong view. Attaching with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_waterstation_data_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a new binding on each call; a layout missing any of the ten views yields no partial
   * binding, only the exception.
   */
  @NonNull
  public static ItemWaterstationDataRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides what is reported: if a layout has nine of the views but lacks
      // noDataWrapper, all nine lookups pass, id is R.id.noDataWrapper at the break, and the
      // message names that id.
      id = R.id.idNoDataWaterstationLegendIcon;
      AppCompatImageView idNoDataWaterstationLegendIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (idNoDataWaterstationLegendIcon == null) {
        break missingId;
      }

      id = R.id.idWaterstationData_LastMeasurement;
      ExtendedTextView idWaterstationDataLastMeasurement = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idWaterstationDataLastMeasurement == null) {
        break missingId;
      }

      id = R.id.idWaterstationData_MaximumMeasurement;
      ExtendedTextView idWaterstationDataMaximumMeasurement = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idWaterstationDataMaximumMeasurement == null) {
        break missingId;
      }

      id = R.id.idWaterstationData_MedianMeasurement;
      ExtendedTextView idWaterstationDataMedianMeasurement = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idWaterstationDataMedianMeasurement == null) {
        break missingId;
      }

      id = R.id.idWaterstationLegendIcon;
      AppCompatImageView idWaterstationLegendIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (idWaterstationLegendIcon == null) {
        break missingId;
      }

      id = R.id.lastMeasurementWrapper;
      LinearLayout lastMeasurementWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lastMeasurementWrapper == null) {
        break missingId;
      }

      id = R.id.legentWrapper;
      LinearLayout legentWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (legentWrapper == null) {
        break missingId;
      }

      id = R.id.maxMeasurementWrapper;
      LinearLayout maxMeasurementWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (maxMeasurementWrapper == null) {
        break missingId;
      }

      id = R.id.mediumMeasurementWrapper;
      LinearLayout mediumMeasurementWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mediumMeasurementWrapper == null) {
        break missingId;
      }

      id = R.id.noDataWrapper;
      LinearLayout noDataWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noDataWrapper == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ItemWaterstationDataRowBinding((ConstraintLayout) rootView,
          idNoDataWaterstationLegendIcon, idWaterstationDataLastMeasurement,
          idWaterstationDataMaximumMeasurement, idWaterstationDataMedianMeasurement,
          idWaterstationLegendIcon, lastMeasurementWrapper, legentWrapper, maxMeasurementWrapper,
          mediumMeasurementWrapper, noDataWrapper);
    }
    // Only a break reaches this line; getResourceName converts the value left in id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
