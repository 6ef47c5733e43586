/*
 * Binds the water measurement component layout. The two nested rows are wrapped in their own
 * binding classes instead of being kept as plain views. bind looks the views up in a fixed order
 * and binds each nested row as soon as its view is found, before the next lookup. The first view
 * that is missing ends the process with an exception. The resulting object then exposes both
 * direct views and nested bindings through final fields.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class WaterMeasurementComponentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExtendedTextView idWaterstationUnitText1;

  /**
   * This is a binding over the found row view, not the view itself, so the row's children are
   * reached through this object.
   */
  @NonNull
  public final ItemWaterstationDataRowBinding itemRow;

  @NonNull
  public final View measurementDivider;

  /**
   * This is also a nested binding, built from the view with id waterMeasurementComponentTitle. It
   * is a different field from wmComponentTitle, which is a plain text view.
   */
  @NonNull
  public final ItemWaterstationTitleRowBinding waterMeasurementComponentTitle;

  @NonNull
  public final ExtendedTextView wmComponentTitle;

  private WaterMeasurementComponentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ExtendedTextView idWaterstationUnitText1,
      @NonNull ItemWaterstationDataRowBinding itemRow, @NonNull View measurementDivider,
      @NonNull ItemWaterstationTitleRowBinding waterMeasurementComponentTitle,
      @NonNull ExtendedTextView wmComponentTitle) {
    this.rootView = rootView;
    this.idWaterstationUnitText1 = idWaterstationUnitText1;
    this.itemRow = itemRow;
    this.measurementDivider = measurementDivider;
    this.waterMeasurementComponentTitle = waterMeasurementComponentTitle;
    this.wmComponentTitle = wmComponentTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterMeasurementComponentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterMeasurementComponentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, because the inflater is passed false.
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.water_measurement_component_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterMeasurementComponentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw, leaving id set to the lookup that failed.
    // Views found earlier, and rows already bound, are then discarded.
    missingId: {
      id = R.id.idWaterstationUnitText1;
      ExtendedTextView idWaterstationUnitText1 = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idWaterstationUnitText1 == null) {
        break missingId;
      }

      id = R.id.itemRow;
      View itemRow = ViewBindings.findChildViewById(rootView, id);
      if (itemRow == null) {
        break missingId;
      }
      // This runs only after the null check, so the nested bind always receives a found view. If a
      // later lookup fails, this binding is dropped with everything else.
      ItemWaterstationDataRowBinding binding_itemRow = ItemWaterstationDataRowBinding.bind(itemRow);

      id = R.id.measurementDivider;
      View measurementDivider = ViewBindings.findChildViewById(rootView, id);
      if (measurementDivider == null) {
        break missingId;
      }

      id = R.id.waterMeasurementComponentTitle;
      View waterMeasurementComponentTitle = ViewBindings.findChildViewById(rootView, id);
      if (waterMeasurementComponentTitle == null) {
        break missingId;
      }
      // The second nested row is handled the same way: it is bound right after its own lookup and
      // before wmComponentTitle is searched for.
      ItemWaterstationTitleRowBinding binding_waterMeasurementComponentTitle = ItemWaterstationTitleRowBinding.bind(waterMeasurementComponentTitle);

      id = R.id.wmComponentTitle;
      ExtendedTextView wmComponentTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (wmComponentTitle == null) {
        break missingId;
      }

      // The root cast means bind accepts only a LinearLayout root.
      return new WaterMeasurementComponentLayoutBinding((LinearLayout) rootView,
          idWaterstationUnitText1, binding_itemRow, measurementDivider,
          binding_waterMeasurementComponentTitle, wmComponentTitle);
    }
    // The message uses the resource name of the id that was being looked up when the break
    // happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
