/*
 * Binds the second city pin layout to typed fields. inflate builds the tree and hands its root to
 * bind. bind looks up locationCircle and then locationPin, and stops at the first one missing. The
 * root ConstraintLayout serves as both rootView and tvCityNameParent.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class PinMapCityPin2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView locationCircle;

  @NonNull
  public final ImageView locationPin;

  @NonNull
  public final ConstraintLayout tvCityNameParent;

  private PinMapCityPin2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView locationCircle, @NonNull ImageView locationPin,
      @NonNull ConstraintLayout tvCityNameParent) {
    this.rootView = rootView;
    this.locationCircle = locationCircle;
    this.locationPin = locationPin;
    this.tvCityNameParent = tvCityNameParent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinMapCityPin2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinMapCityPin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root from the parent's
    // layout params without adding it; the manual addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.pin_map_city_pin_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinMapCityPin2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.locationCircle;
      ImageView locationCircle = (ImageView) ViewBindings.findChildViewById(rootView, R.id.locationCircle);
      if (locationCircle == null) {
        break missingId;
      }

      // id is updated before each lookup, so a break reports the view that just failed. For
      // example, if locationCircle is found and locationPin is not, the message names locationPin.
      id = R.id.locationPin;
      ImageView locationPin = (ImageView) ViewBindings.findChildViewById(rootView, R.id.locationPin);
      if (locationPin == null) {
        break missingId;
      }

      // tvCityNameParent is the root cast again, so it refers to the same object as rootView.
      ConstraintLayout tvCityNameParent = (ConstraintLayout) rootView;

      return new PinMapCityPin2Binding((ConstraintLayout) rootView, locationCircle, locationPin,
          tvCityNameParent);
    }
    // getResourceName turns the numeric id into its full package, type and entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
