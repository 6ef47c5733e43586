/*
 * Collects the views of the activity_maps_flashradar layout into one object of final fields, so
 * callers reach the map view, floating menu, legend, connectivity widget, progress bar and text
 * views without repeated lookups. Both inflate overloads build the view tree and then call bind,
 * and bind can also be called on a root inflated elsewhere. bind constructs the binding only when
 * every required child is present; otherwise it throws with the name of the first absent id.
 * getRoot returns the root that bind received.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.maps.CityLabelsMapView;
import com.yc.weatheralarm.maps.legend.FlashRadarLegendWidget;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.NoConnectionWidget;
import com.yc.weatheralarm.view.detailfloatingbutton.FlashFloatingLayout;

public final class ActivityMapsFlashradarBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind passes the same object as mainLayout1.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout idBottomInfo;

  @NonNull
  public final FlashFloatingLayout idFloatingMenu;

  @NonNull
  public final LinearLayoutCompat idFloatingMenuBottomBackground;

  @NonNull
  public final NoConnectionWidget idInfoWidget;

  @NonNull
  public final FlashRadarLegendWidget idLegendView;

  @NonNull
  public final ExtendedTextView idWeatherSource;

  @NonNull
  public final CityLabelsMapView img;

  /**
   * Not found by id: bind assigns the root view itself here.
   */
  @NonNull
  public final RelativeLayout mainLayout1;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlView1;

  private ActivityMapsFlashradarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout idBottomInfo, @NonNull FlashFloatingLayout idFloatingMenu,
      @NonNull LinearLayoutCompat idFloatingMenuBottomBackground,
      @NonNull NoConnectionWidget idInfoWidget, @NonNull FlashRadarLegendWidget idLegendView,
      @NonNull ExtendedTextView idWeatherSource, @NonNull CityLabelsMapView img,
      @NonNull RelativeLayout mainLayout1, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rlView1) {
    this.rootView = rootView;
    this.idBottomInfo = idBottomInfo;
    this.idFloatingMenu = idFloatingMenu;
    this.idFloatingMenuBottomBackground = idFloatingMenuBottomBackground;
    this.idInfoWidget = idInfoWidget;
    this.idLegendView = idLegendView;
    this.idWeatherSource = idWeatherSource;
    this.img = img;
    this.mainLayout1 = mainLayout1;
    this.progress = progress;
    this.rlView1 = rlView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapsFlashradarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsFlashradarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater create layout params
    // suited to parent while leaving the view unattached; parent is dereferenced only in the
    // addView below, when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_maps_flashradar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsFlashradarBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its id.
    int id;
    // Each step stores the id before the lookup, so a null result can break straight out with id
    // still naming the failed view; for example, if idFloatingMenu is found but
    // idFloatingMenuBottomBackground is not, id holds the latter and no later lookups run.
    missingId: {
      id = R.id.idBottomInfo;
      LinearLayout idBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (idBottomInfo == null) {
        break missingId;
      }

      id = R.id.idFloatingMenu;
      FlashFloatingLayout idFloatingMenu = ViewBindings.findChildViewById(rootView, id);
      if (idFloatingMenu == null) {
        break missingId;
      }

      id = R.id.idFloatingMenuBottomBackground;
      LinearLayoutCompat idFloatingMenuBottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (idFloatingMenuBottomBackground == null) {
        break missingId;
      }

      id = R.id.idInfoWidget;
      NoConnectionWidget idInfoWidget = ViewBindings.findChildViewById(rootView, id);
      if (idInfoWidget == null) {
        break missingId;
      }

      id = R.id.idLegendView;
      FlashRadarLegendWidget idLegendView = ViewBindings.findChildViewById(rootView, id);
      if (idLegendView == null) {
        break missingId;
      }

      id = R.id.id_weather_source;
      ExtendedTextView idWeatherSource = ViewBindings.findChildViewById(rootView, id);
      if (idWeatherSource == null) {
        break missingId;
      }

      id = R.id.img;
      CityLabelsMapView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type fails here with
      // ClassCastException instead of the missing-view message.
      RelativeLayout mainLayout1 = (RelativeLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rlView1;
      RelativeLayout rlView1 = ViewBindings.findChildViewById(rootView, id);
      if (rlView1 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; rootView, mainLayout1 and rlView1
      // are all RelativeLayout, so a swap among them would still compile.
      return new ActivityMapsFlashradarBinding((RelativeLayout) rootView, idBottomInfo,
          idFloatingMenu, idFloatingMenuBottomBackground, idInfoWidget, idLegendView,
          idWeatherSource, img, mainLayout1, progress, rlView1);
    }
    // Reached only through a break; the resource name makes the message readable rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
