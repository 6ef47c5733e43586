/*
 * Binds the city pin layout to typed fields. inflate builds the tree and passes the root to bind.
 * bind requires ivAlarmIcon and then tvCityName as children, and throws naming the first one
 * absent. Despite its name, tvCityName is typed and cast as an ImageView. The root
 * ConstraintLayout doubles as tvCityNameParent.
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

public final class PinMapCityPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlarmIcon;

  @NonNull
  public final ImageView tvCityName;

  @NonNull
  public final ConstraintLayout tvCityNameParent;

  private PinMapCityPinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAlarmIcon,
      @NonNull ImageView tvCityName, @NonNull ConstraintLayout tvCityNameParent) {
    this.rootView = rootView;
    this.ivAlarmIcon = ivAlarmIcon;
    this.tvCityName = tvCityName;
    this.tvCityNameParent = tvCityNameParent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinMapCityPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root keeps its own layout params only.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinMapCityPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout param creation here; attaching is done separately, and
    // attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.pin_map_city_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinMapCityPinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivAlarmIcon;
      ImageView ivAlarmIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivAlarmIcon);
      if (ivAlarmIcon == null) {
        break missingId;
      }

      // Checked only after ivAlarmIcon is found. If both views are absent, the exception names
      // ivAlarmIcon, because the block exits at the first null.
      id = R.id.tvCityName;
      ImageView tvCityName = (ImageView) ViewBindings.findChildViewById(rootView, R.id.tvCityName);
      if (tvCityName == null) {
        break missingId;
      }

      // This field is the root view itself, so a root that is not a ConstraintLayout fails with
      // ClassCastException.
      ConstraintLayout tvCityNameParent = (ConstraintLayout) rootView;

      return new PinMapCityPinBinding((ConstraintLayout) rootView, ivAlarmIcon, tvCityName,
          tvCityNameParent);
    }
    // id holds whichever lookup failed, and its resource name is put into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
