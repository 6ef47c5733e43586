/*
 * Binds the views of the fire map layout to typed public fields, so a fragment can reach them
 * without doing its own lookups. Both inflate overloads end in bind, and a caller can also pass an
 * already inflated root to bind directly. bind finds each required child by ID in a fixed order,
 * casts it and passes them all to the private constructor. The first view that is not found stops
 * the walk and raises an exception that names its ID. Once built, the binding holds only final
 * references.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.maps.legend.RegionsLegendWidget;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.detailfloatingbutton.FireFloatingLayout;
import com.yc.weatheralarm.view.detailfloatingbutton.FireMapAlarmLayout;

public final class FragmentFireMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FireMapAlarmLayout fireAlarmLayout;

  @NonNull
  public final ExtendedTextView fireWeatherSource;

  @NonNull
  public final FireFloatingLayout idFloatingMenu;

  /**
   * bind does not look this up by ID; it is the root view itself, so it and getRoot refer to the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout mainLayout1;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final RelativeLayout rlView1;

  @NonNull
  public final RegionsLegendWidget stormLegendView;

  @NonNull
  public final MapView stormMapView;

  /**
   * Private, so instances come only from bind, after every field has been found and is non-null.
   */
  private FragmentFireMapBinding(@NonNull RelativeLayout rootView,
      @NonNull FireMapAlarmLayout fireAlarmLayout, @NonNull ExtendedTextView fireWeatherSource,
      @NonNull FireFloatingLayout idFloatingMenu, @NonNull RelativeLayout mainLayout1,
      @NonNull FrameLayout overlay, @NonNull RelativeLayout rlView1,
      @NonNull RegionsLegendWidget stormLegendView, @NonNull MapView stormMapView) {
    this.rootView = rootView;
    this.fireAlarmLayout = fireAlarmLayout;
    this.fireWeatherSource = fireWeatherSource;
    this.idFloatingMenu = idFloatingMenu;
    this.mainLayout1 = mainLayout1;
    this.overlay = overlay;
    this.rlView1 = rlView1;
    this.stormLegendView = stormLegendView;
    this.stormMapView = stormMapView;
  }

  /**
   * Returns the root that was given to bind, already narrowed to RelativeLayout by the cast done
   * there.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFireMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFireMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root, and false keeps
    // it detached; attaching, if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_fire_map, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFireMapBinding bind(@NonNull View rootView) {
    // id holds the last view looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.fireAlarmLayout;
      // Each cast assumes the layout declares this ID on a view of this type; a mismatch throws
      // ClassCastException instead of the missing-view exception.
      FireMapAlarmLayout fireAlarmLayout = (FireMapAlarmLayout) ViewBindings.findChildViewById(rootView, R.id.fireAlarmLayout);
      if (fireAlarmLayout == null) {
        break missingId;
      }

      id = R.id.fireWeatherSource;
      ExtendedTextView fireWeatherSource = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.fireWeatherSource);
      if (fireWeatherSource == null) {
        break missingId;
      }

      id = R.id.idFloatingMenu;
      FireFloatingLayout idFloatingMenu = (FireFloatingLayout) ViewBindings.findChildViewById(rootView, R.id.idFloatingMenu);
      if (idFloatingMenu == null) {
        break missingId;
      }

      // Takes the root itself instead of a child lookup, so id is left unchanged here; a root that
      // is not a RelativeLayout fails with ClassCastException.
      RelativeLayout mainLayout1 = (RelativeLayout) rootView;

      id = R.id.overlay;
      FrameLayout overlay = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.overlay);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.rlView1;
      RelativeLayout rlView1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlView1);
      if (rlView1 == null) {
        break missingId;
      }

      id = R.id.stormLegendView;
      RegionsLegendWidget stormLegendView = (RegionsLegendWidget) ViewBindings.findChildViewById(rootView, R.id.stormLegendView);
      if (stormLegendView == null) {
        break missingId;
      }

      id = R.id.stormMapView;
      MapView stormMapView = (MapView) ViewBindings.findChildViewById(rootView, R.id.stormMapView);
      if (stormMapView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new FragmentFireMapBinding((RelativeLayout) rootView, fireAlarmLayout,
          fireWeatherSource, idFloatingMenu, mainLayout1, overlay, rlView1, stormLegendView,
          stormMapView);
    }
    // Reached only through a break. For example, if the first three views are found but overlay is
    // not, id still holds R.id.overlay, getResourceName gives its package:type/entry form such as
    // com.yc.weatheralarm:id/overlay, and that becomes the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
