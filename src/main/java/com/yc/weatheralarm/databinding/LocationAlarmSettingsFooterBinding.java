/*
 * Inflates or wraps the location_alarm_settings_footer layout and holds typed references to its
 * flood legend widget and paBtn button under a LinearLayout root. Either inflate overload ends in
 * bind. bind looks up each required child by id and throws at the first one that is absent, so a
 * returned instance has every field set.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.FloodLegendWidget;

@SuppressWarnings("all")
public final class LocationAlarmSettingsFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloodLegendWidget idFloodLegendWidget;

  @NonNull
  public final AppCompatButton paBtn;

  /**
   * Private, so instances come only from bind after every child lookup has succeeded.
   */
  private LocationAlarmSettingsFooterBinding(@NonNull LinearLayout rootView,
      @NonNull FloodLegendWidget idFloodLegendWidget, @NonNull AppCompatButton paBtn) {
    this.rootView = rootView;
    this.idFloodLegendWidget = idFloodLegendWidget;
    this.paBtn = paBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationAlarmSettingsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationAlarmSettingsFooterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when true is requested, so parent only supplies
    // layout params. The child is then added by hand, and a true flag with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.location_alarm_settings_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationAlarmSettingsFooterBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup under way, so after a break the exception names the
    // first missing view. For example, if idFloodLegendWidget is found but paBtn is not, the
    // message names paBtn.
    missingId: {
      id = R.id.idFloodLegendWidget;
      FloodLegendWidget idFloodLegendWidget = ViewBindings.findChildViewById(rootView, id);
      if (idFloodLegendWidget == null) {
        break missingId;
      }

      id = R.id.paBtn;
      AppCompatButton paBtn = ViewBindings.findChildViewById(rootView, id);
      if (paBtn == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new LocationAlarmSettingsFooterBinding((LinearLayout) rootView, idFloodLegendWidget,
          paBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
