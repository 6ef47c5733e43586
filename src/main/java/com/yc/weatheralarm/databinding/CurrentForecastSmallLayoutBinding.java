/*
 * Binds the views of the small current-forecast layout into one immutable holder. inflate loads
 * the layout resource and hands the root to bind, which looks up each required child by ID. The
 * root must be a RelativeLayout and every child lookup must succeed, or bind throws before any
 * holder exists. widgetContainer and getRoot return the same root object, so changes made through
 * either affect one view.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class CurrentForecastSmallLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentTemperature;

  @NonNull
  public final ImageView forecastIconWidget;

  @NonNull
  public final ImageView widgetAlarmIndicator;

  /**
   * Same object as rootView: the root is reused here rather than looked up among its children.
   */
  @NonNull
  public final RelativeLayout widgetContainer;

  @NonNull
  public final LinearLayout widgetForecastLayout;

  private CurrentForecastSmallLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentTemperature, @NonNull ImageView forecastIconWidget,
      @NonNull ImageView widgetAlarmIndicator, @NonNull RelativeLayout widgetContainer,
      @NonNull LinearLayout widgetForecastLayout) {
    this.rootView = rootView;
    this.currentTemperature = currentTemperature;
    this.forecastIconWidget = forecastIconWidget;
    this.widgetAlarmIndicator = widgetAlarmIndicator;
    this.widgetContainer = widgetContainer;
    this.widgetForecastLayout = widgetForecastLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentForecastSmallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, because it is dereferenced for addView.
   * Inflating against the parent with attach set to false lets the inflater build layout params
   * from the parent, while the explicit addView does the attaching.
   */
  @NonNull
  public static CurrentForecastSmallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.current_forecast_small_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentForecastSmallLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was absent. Lookups run in field order and the first miss stops the rest.
    missingId: {
      id = R.id.currentTemperature;
      TextView currentTemperature = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentTemperature == null) {
        break missingId;
      }

      id = R.id.forecastIconWidget;
      ImageView forecastIconWidget = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (forecastIconWidget == null) {
        break missingId;
      }

      id = R.id.widgetAlarmIndicator;
      ImageView widgetAlarmIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (widgetAlarmIndicator == null) {
        break missingId;
      }

      // This cast runs before the widgetForecastLayout lookup. A root that is not a RelativeLayout
      // therefore throws ClassCastException even when that child is also missing.
      RelativeLayout widgetContainer = (RelativeLayout) rootView;

      id = R.id.widgetForecastLayout;
      LinearLayout widgetForecastLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (widgetForecastLayout == null) {
        break missingId;
      }

      return new CurrentForecastSmallLayoutBinding((RelativeLayout) rootView, currentTemperature,
          forecastIconWidget, widgetAlarmIndicator, widgetContainer, widgetForecastLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
