/*
 * Gives typed references to a LinearLayout root holding a nested ConstraintLayout and three
 * ExtendedTextView titles. inflate builds the layout and passes its root to bind, which resolves
 * the four ids in order and either constructs the binding or throws, naming the first id it cannot
 * find.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class ItemWaterstationTitleRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Here the ConstraintLayout is a child found by id, not the root, so bind both looks it up and
   * casts it.
   */
  @NonNull
  public final ConstraintLayout idWaterStationContentTopBar;

  /**
   * Each title field is cast from the looked-up view, so a different view class at these ids
   * throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final ExtendedTextView idWaterstationDataLastMeasurementTitle;

  @NonNull
  public final ExtendedTextView idWaterstationDataMaximumMeasurementTitle;

  @NonNull
  public final ExtendedTextView idWaterstationDataMedianMeasurementTitle;

  private ItemWaterstationTitleRowBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout idWaterStationContentTopBar,
      @NonNull ExtendedTextView idWaterstationDataLastMeasurementTitle,
      @NonNull ExtendedTextView idWaterstationDataMaximumMeasurementTitle,
      @NonNull ExtendedTextView idWaterstationDataMedianMeasurementTitle) {
    this.rootView = rootView;
    this.idWaterStationContentTopBar = idWaterStationContentTopBar;
    this.idWaterstationDataLastMeasurementTitle = idWaterstationDataLastMeasurementTitle;
    this.idWaterstationDataMaximumMeasurementTitle = idWaterstationDataMaximumMeasurementTitle;
    this.idWaterstationDataMedianMeasurementTitle = idWaterstationDataMedianMeasurementTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaterstationTitleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaterstationTitleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView so bind gets the
    // inflated LinearLayout, not the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_waterstation_title_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaterstationTitleRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.idWaterStationContentTopBar;
      ConstraintLayout idWaterStationContentTopBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (idWaterStationContentTopBar == null) {
        break missingId;
      }

      // Checked second: if R.id.idWaterStationContentTopBar is found but this id is not, the
      // report names this id and the last two titles are never looked up.
      id = R.id.idWaterstationData_LastMeasurementTitle;
      ExtendedTextView idWaterstationDataLastMeasurementTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idWaterstationDataLastMeasurementTitle == null) {
        break missingId;
      }

      id = R.id.idWaterstationData_MaximumMeasurementTitle;
      ExtendedTextView idWaterstationDataMaximumMeasurementTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idWaterstationDataMaximumMeasurementTitle == null) {
        break missingId;
      }

      id = R.id.idWaterstationData_MedianMeasurementTitle;
      ExtendedTextView idWaterstationDataMedianMeasurementTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idWaterstationDataMedianMeasurementTitle == null) {
        break missingId;
      }

      // The root is cast only after all four children were found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ItemWaterstationTitleRowBinding((LinearLayout) rootView,
          idWaterStationContentTopBar, idWaterstationDataLastMeasurementTitle,
          idWaterstationDataMaximumMeasurementTitle, idWaterstationDataMedianMeasurementTitle);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into the name shown
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
