/*
 * Holds the ad view of a detailed forecast list item: the root ConstraintLayout and one
 * AdManagerAdView found by ID. inflate always goes through bind, so a layout that lacks the ad
 * view fails at inflation time rather than when the field is first used.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.yc.weatheralarm.R;

public final class DetailedForecastAdItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null after construction, because bind refuses to build the holder when the lookup
   * returns null.
   */
  @NonNull
  public final AdManagerAdView adViewSmall;

  private DetailedForecastAdItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdManagerAdView adViewSmall) {
    this.rootView = rootView;
    this.adViewSmall = adViewSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailedForecastAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailedForecastAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater compute layout params for the root while attach stays
    // false. addView then attaches the root, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.detailed_forecast_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailedForecastAdItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.adViewSmall;
      AdManagerAdView adViewSmall = (AdManagerAdView) ViewBindings.findChildViewById(rootView, id);
      if (adViewSmall == null) {
        break missingId;
      }

      return new DetailedForecastAdItemBinding((ConstraintLayout) rootView, adViewSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
