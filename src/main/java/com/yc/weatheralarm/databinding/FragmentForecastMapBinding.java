/*
 * Binds the forecast map layout, whose root is a ConstraintLayout, to typed fields for its map,
 * bottom group, floating menu with background, overlay and weekday tab. The inflate overloads
 * inflate fragment_forecast_map and pass the root to bind, which can also be called directly on an
 * existing root. bind looks up all six children by ID in a fixed order and casts each one before
 * building the binding. The first missing child raises an exception naming its ID.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.WeekdayTab;
import com.yc.weatheralarm.view.detailfloatingbutton.ForecastFloatingLayout;

public final class FragmentForecastMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapView forecastMapView;

  /**
   * A ConstraintLayout Group, which ties the visibility of a set of views in the layout to this
   * one object.
   */
  @NonNull
  public final Group idBottomInfo;

  @NonNull
  public final ForecastFloatingLayout idFloatingMenu;

  @NonNull
  public final LinearLayoutCompat idFloatingMenuBottomBackground;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final WeekdayTab weekTab;

  /**
   * Private, so instances exist only after bind has found all six views.
   */
  private FragmentForecastMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapView forecastMapView, @NonNull Group idBottomInfo,
      @NonNull ForecastFloatingLayout idFloatingMenu,
      @NonNull LinearLayoutCompat idFloatingMenuBottomBackground, @NonNull FrameLayout overlay,
      @NonNull WeekdayTab weekTab) {
    this.rootView = rootView;
    this.forecastMapView = forecastMapView;
    this.idBottomInfo = idBottomInfo;
    this.idFloatingMenu = idFloatingMenu;
    this.idFloatingMenuBottomBackground = idFloatingMenuBottomBackground;
    this.overlay = overlay;
    this.weekTab = weekTab;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout by the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForecastMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForecastMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root while parent still supplies layout params;
    // any attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_forecast_map, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForecastMapBinding bind(@NonNull View rootView) {
    // id holds the last view looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.forecastMapView;
      // Each cast assumes the layout gives this ID to a view of this type; a mismatch throws
      // ClassCastException, not the missing-view exception.
      MapView forecastMapView = (MapView) ViewBindings.findChildViewById(rootView, R.id.forecastMapView);
      if (forecastMapView == null) {
        break missingId;
      }

      id = R.id.idBottomInfo;
      Group idBottomInfo = (Group) ViewBindings.findChildViewById(rootView, R.id.idBottomInfo);
      if (idBottomInfo == null) {
        break missingId;
      }

      id = R.id.idFloatingMenu;
      ForecastFloatingLayout idFloatingMenu = (ForecastFloatingLayout) ViewBindings.findChildViewById(rootView, R.id.idFloatingMenu);
      if (idFloatingMenu == null) {
        break missingId;
      }

      id = R.id.idFloatingMenuBottomBackground;
      LinearLayoutCompat idFloatingMenuBottomBackground = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.idFloatingMenuBottomBackground);
      if (idFloatingMenuBottomBackground == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.overlay);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.weekTab;
      WeekdayTab weekTab = (WeekdayTab) ViewBindings.findChildViewById(rootView, R.id.weekTab);
      if (weekTab == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new FragmentForecastMapBinding((ConstraintLayout) rootView, forecastMapView,
          idBottomInfo, idFloatingMenu, idFloatingMenuBottomBackground, overlay, weekTab);
    }
    // Reached only through a break. For example, if the first five views are found but weekTab is
    // not, id is R.id.weekTab, and getResourceName gives a name such as
    // com.yc.weatheralarm:id/weekTab for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
