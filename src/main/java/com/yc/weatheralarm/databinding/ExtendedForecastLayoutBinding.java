/*
 * Binds extended_forecast_layout, a LinearLayout root with eleven named children: five
 * LinearLayout groups, three ImageViews and three TextViews for precipitation, wind and
 * insolation. inflate creates the tree and delegates to bind. bind looks the eleven up in field
 * order and constructs the binding only after every lookup succeeds. The first absent id stops
 * binding with a NullPointerException that names it.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class ExtendedForecastLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout extendedContentHolder;

  @NonNull
  public final ImageView idIconInsolation;

  @NonNull
  public final ImageView idIconProbability;

  /**
   * Declared as a plain TextView, so any TextView subclass with this id passes the cast in bind.
   */
  @NonNull
  public final TextView idPrecipitation;

  @NonNull
  public final TextView idWindSpeed;

  @NonNull
  public final TextView insolation;

  @NonNull
  public final LinearLayout insolationContainer;

  @NonNull
  public final LinearLayout precipitationContainer;

  @NonNull
  public final LinearLayout tempMinMaxHolder;

  @NonNull
  public final LinearLayout windContainer;

  @NonNull
  public final ImageView windDirection;

  /**
   * Stores the root and eleven child references; called only from bind once all of them are
   * non-null.
   */
  private ExtendedForecastLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout extendedContentHolder, @NonNull ImageView idIconInsolation,
      @NonNull ImageView idIconProbability, @NonNull TextView idPrecipitation,
      @NonNull TextView idWindSpeed, @NonNull TextView insolation,
      @NonNull LinearLayout insolationContainer, @NonNull LinearLayout precipitationContainer,
      @NonNull LinearLayout tempMinMaxHolder, @NonNull LinearLayout windContainer,
      @NonNull ImageView windDirection) {
    this.rootView = rootView;
    this.extendedContentHolder = extendedContentHolder;
    this.idIconInsolation = idIconInsolation;
    this.idIconProbability = idIconProbability;
    this.idPrecipitation = idPrecipitation;
    this.idWindSpeed = idWindSpeed;
    this.insolation = insolation;
    this.insolationContainer = insolationContainer;
    this.precipitationContainer = precipitationContainer;
    this.tempMinMaxHolder = tempMinMaxHolder;
    this.windContainer = windContainer;
    this.windDirection = windDirection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedForecastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and the caller must attach the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedForecastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches; attaching is left to addView,
    // so the same path serves both flag values.
    View root = inflater.inflate(R.layout.extended_forecast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedForecastLayoutBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Eleven lookups run in field order, each writing id first, and the first null breaks out.
    // Example: if tempMinMaxHolder is missing, the eight earlier lookups pass, id is
    // R.id.tempMinMaxHolder, and windContainer and windDirection are never searched.
    missingId: {
      id = R.id.extendedContentHolder;
      LinearLayout extendedContentHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (extendedContentHolder == null) {
        break missingId;
      }

      id = R.id.idIconInsolation;
      ImageView idIconInsolation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idIconInsolation == null) {
        break missingId;
      }

      id = R.id.idIconProbability;
      ImageView idIconProbability = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idIconProbability == null) {
        break missingId;
      }

      id = R.id.idPrecipitation;
      TextView idPrecipitation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idPrecipitation == null) {
        break missingId;
      }

      id = R.id.idWindSpeed;
      TextView idWindSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idWindSpeed == null) {
        break missingId;
      }

      // This TextView is separate from insolationContainer and idIconInsolation; each has its own
      // id and its own null check.
      id = R.id.insolation;
      TextView insolation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (insolation == null) {
        break missingId;
      }

      id = R.id.insolationContainer;
      LinearLayout insolationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (insolationContainer == null) {
        break missingId;
      }

      id = R.id.precipitationContainer;
      LinearLayout precipitationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (precipitationContainer == null) {
        break missingId;
      }

      id = R.id.tempMinMaxHolder;
      LinearLayout tempMinMaxHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tempMinMaxHolder == null) {
        break missingId;
      }

      id = R.id.windContainer;
      LinearLayout windContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (windContainer == null) {
        break missingId;
      }

      id = R.id.windDirection;
      ImageView windDirection = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (windDirection == null) {
        break missingId;
      }

      // Only reached when none of the eleven checks broke out; the root cast here fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new ExtendedForecastLayoutBinding((LinearLayout) rootView, extendedContentHolder,
          idIconInsolation, idIconProbability, idPrecipitation, idWindSpeed, insolation,
          insolationContainer, precipitationContainer, tempMinMaxHolder, windContainer,
          windDirection);
    }
    // Maps the failed id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
