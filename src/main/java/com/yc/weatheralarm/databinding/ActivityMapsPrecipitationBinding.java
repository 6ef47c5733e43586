/*
 * Collects the views of the activity_maps_precipitation layout into final fields. That layout is a
 * RelativeLayout root holding a city-label map, a floating menu, a legend info bar, a radar info
 * container with its message and close button, a connectivity widget, a progress bar and a source
 * label. The two inflate overloads create the tree and pass its root to bind, which checks
 * thirteen child ids in a fixed sequence and builds the binding only if every lookup succeeds. The
 * root itself fills both rootView and mainLayout1, and getRoot hands it back.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.yc.weatheralarm.maps.legend.LegendInfoView;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.NoConnectionWidget;
import com.yc.weatheralarm.view.detailfloatingbutton.PrecipitationFloatingLayout;

/**
 * Instances come only from bind, because the constructor is private and every field is final.
 */
public final class ActivityMapsPrecipitationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout idBottomInfo;

  @NonNull
  public final PrecipitationFloatingLayout idFloatingMenu;

  @NonNull
  public final LinearLayoutCompat idFloatingMenuBottomBackground;

  @NonNull
  public final NoConnectionWidget idInfoWidget;

  @NonNull
  public final RelativeLayout idRadarInfoContainer;

  @NonNull
  public final ExtendedTextView idRadarInfoMessage;

  @NonNull
  public final ExtendedTextView idWeatherSource;

  @NonNull
  public final CityLabelsMapView img;

  @NonNull
  public final ImageView infoCloseBtn;

  @NonNull
  public final LegendInfoView infobar;

  /**
   * Refers to the root view, not to a child found by id.
   */
  @NonNull
  public final RelativeLayout mainLayout1;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlView1;

  private ActivityMapsPrecipitationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout idBottomInfo, @NonNull PrecipitationFloatingLayout idFloatingMenu,
      @NonNull LinearLayoutCompat idFloatingMenuBottomBackground,
      @NonNull NoConnectionWidget idInfoWidget, @NonNull RelativeLayout idRadarInfoContainer,
      @NonNull ExtendedTextView idRadarInfoMessage, @NonNull ExtendedTextView idWeatherSource,
      @NonNull CityLabelsMapView img, @NonNull ImageView infoCloseBtn,
      @NonNull LegendInfoView infobar, @NonNull RelativeLayout mainLayout1,
      @NonNull ProgressBar progress, @NonNull RelativeLayout rlView1) {
    this.rootView = rootView;
    this.idBottomInfo = idBottomInfo;
    this.idFloatingMenu = idFloatingMenu;
    this.idFloatingMenuBottomBackground = idFloatingMenuBottomBackground;
    this.idInfoWidget = idInfoWidget;
    this.idRadarInfoContainer = idRadarInfoContainer;
    this.idRadarInfoMessage = idRadarInfoMessage;
    this.idWeatherSource = idWeatherSource;
    this.img = img;
    this.infoCloseBtn = infoCloseBtn;
    this.infobar = infobar;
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
  public static ActivityMapsPrecipitationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsPrecipitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for parent without
    // adding it; adding happens only when attachToParent is true, and only then is parent
    // dereferenced.
    View root = inflater.inflate(R.layout.activity_maps_precipitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsPrecipitationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its id.
    int id;
    // Lookups run in declaration order and stop at the first null, so the exception reports only
    // the earliest absent view; if idRadarInfoMessage and infobar were both missing, only
    // idRadarInfoMessage would be named.
    missingId: {
      id = R.id.idBottomInfo;
      LinearLayout idBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (idBottomInfo == null) {
        break missingId;
      }

      id = R.id.idFloatingMenu;
      PrecipitationFloatingLayout idFloatingMenu = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.idRadarInfoContainer;
      RelativeLayout idRadarInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (idRadarInfoContainer == null) {
        break missingId;
      }

      id = R.id.idRadarInfoMessage;
      ExtendedTextView idRadarInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (idRadarInfoMessage == null) {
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

      id = R.id.infoCloseBtn;
      ImageView infoCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoCloseBtn == null) {
        break missingId;
      }

      id = R.id.infobar;
      LegendInfoView infobar = ViewBindings.findChildViewById(rootView, id);
      if (infobar == null) {
        break missingId;
      }

      // A cast, not a search: if the root is not a RelativeLayout this throws ClassCastException
      // before the remaining ids are checked.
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

      // Order matters here because several parameters share a type: idRadarInfoMessage and
      // idWeatherSource are both ExtendedTextView, and rootView, idRadarInfoContainer, mainLayout1
      // and rlView1 are all RelativeLayout, so a misordered argument would compile and bind the
      // wrong view.
      return new ActivityMapsPrecipitationBinding((RelativeLayout) rootView, idBottomInfo,
          idFloatingMenu, idFloatingMenuBottomBackground, idInfoWidget, idRadarInfoContainer,
          idRadarInfoMessage, idWeatherSource, img, infoCloseBtn, infobar, mainLayout1, progress,
          rlView1);
    }
    // Only a break reaches this point; id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
