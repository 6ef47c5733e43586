/*
 * Collects the views of one detailed forecast row, a LinearLayout root with header, temperature,
 * sun, lunar, humidity and chart views, into one immutable holder. inflate loads the row layout
 * and defers to bind. bind looks up seventeen required children in a fixed order and stops at the
 * first absent one with an exception naming it. weatherStats is the one optional view: its lookup
 * never aborts, so the holder carries null when the layout lacks it. Callers read the public
 * fields directly, and none of them is reassigned after construction.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.WAGestureExclusionRelativeLayout;

public final class DetailedForecastItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup and no cast can fail.
   */
  @NonNull
  public final View alarmLine;

  /**
   * Like alarmLine it is untyped, so bind checks only that it is present.
   */
  @NonNull
  public final View anchorman;

  @NonNull
  public final ExtendedTextView dateMonthName;

  @NonNull
  public final ConstraintLayout dayDateContainer;

  @NonNull
  public final ExtendedTextView dayName;

  @NonNull
  public final RelativeLayout dfiTemperaturesContainer;

  /**
   * Holds the stub itself, not the chart it can inflate. ViewStub replaces itself in its parent
   * when inflated, so afterwards this reference points to the detached stub.
   */
  @NonNull
  public final ViewStub idChartViewStub;

  @NonNull
  public final ExtendedTextView idHumidity;

  @NonNull
  public final ImageView idLocationExtendedForecastIconWeather;

  @NonNull
  public final ExtendedTextView idLunar;

  @NonNull
  public final ExtendedTextView idSunriseSunset;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ExtendedTextView maxTemp;

  @NonNull
  public final ExtendedTextView minTemp;

  /**
   * The view with this ID must be a WAGestureExclusionRelativeLayout or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final WAGestureExclusionRelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlHeaderContainer;

  @NonNull
  public final ExtendedTextView sunView;

  /**
   * Nullable, unlike every other field: bind stores null here when no view with this ID exists
   * under the root.
   */
  @Nullable
  public final LinearLayout weatherStats;

  private DetailedForecastItemBinding(@NonNull LinearLayout rootView, @NonNull View alarmLine,
      @NonNull View anchorman, @NonNull ExtendedTextView dateMonthName,
      @NonNull ConstraintLayout dayDateContainer, @NonNull ExtendedTextView dayName,
      @NonNull RelativeLayout dfiTemperaturesContainer, @NonNull ViewStub idChartViewStub,
      @NonNull ExtendedTextView idHumidity,
      @NonNull ImageView idLocationExtendedForecastIconWeather, @NonNull ExtendedTextView idLunar,
      @NonNull ExtendedTextView idSunriseSunset, @NonNull ImageView ivArrow,
      @NonNull ExtendedTextView maxTemp, @NonNull ExtendedTextView minTemp,
      @NonNull WAGestureExclusionRelativeLayout rlContainer,
      @NonNull RelativeLayout rlHeaderContainer, @NonNull ExtendedTextView sunView,
      @Nullable LinearLayout weatherStats) {
    this.rootView = rootView;
    this.alarmLine = alarmLine;
    this.anchorman = anchorman;
    this.dateMonthName = dateMonthName;
    this.dayDateContainer = dayDateContainer;
    this.dayName = dayName;
    this.dfiTemperaturesContainer = dfiTemperaturesContainer;
    this.idChartViewStub = idChartViewStub;
    this.idHumidity = idHumidity;
    this.idLocationExtendedForecastIconWeather = idLocationExtendedForecastIconWeather;
    this.idLunar = idLunar;
    this.idSunriseSunset = idSunriseSunset;
    this.ivArrow = ivArrow;
    this.maxTemp = maxTemp;
    this.minTemp = minTemp;
    this.rlContainer = rlContainer;
    this.rlHeaderContainer = rlHeaderContainer;
    this.sunView = sunView;
    this.weatherStats = weatherStats;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailedForecastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true. The inflater is told not to
   * attach, so the root is added exactly once, by the addView call below.
   */
  @NonNull
  public static DetailedForecastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detailed_forecast_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailedForecastItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // id is updated before each required lookup, so after a break it names the missing view. For
    // example, a layout missing both dayName and sunView reports dayName, because that lookup
    // comes first.
    missingId: {
      id = R.id.alarmLine;
      View alarmLine = ViewBindings.findChildViewById(rootView, id);
      if (alarmLine == null) {
        break missingId;
      }

      id = R.id.anchorman;
      View anchorman = ViewBindings.findChildViewById(rootView, id);
      if (anchorman == null) {
        break missingId;
      }

      id = R.id.dateMonthName;
      ExtendedTextView dateMonthName = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateMonthName == null) {
        break missingId;
      }

      id = R.id.dayDateContainer;
      ConstraintLayout dayDateContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dayDateContainer == null) {
        break missingId;
      }

      id = R.id.dayName;
      ExtendedTextView dayName = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (dayName == null) {
        break missingId;
      }

      id = R.id.dfi_temperatures_container;
      RelativeLayout dfiTemperaturesContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dfiTemperaturesContainer == null) {
        break missingId;
      }

      // Once the stub has been inflated it has left the tree, so binding that row again fails at
      // this step.
      id = R.id.idChartViewStub;
      ViewStub idChartViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (idChartViewStub == null) {
        break missingId;
      }

      id = R.id.idHumidity;
      ExtendedTextView idHumidity = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idHumidity == null) {
        break missingId;
      }

      // The resource ID and the field name differ in form; the lookup and any error message use
      // the resource ID.
      id = R.id.idLocationExtendedForecastIcon_Weather;
      ImageView idLocationExtendedForecastIconWeather = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idLocationExtendedForecastIconWeather == null) {
        break missingId;
      }

      id = R.id.idLunar;
      ExtendedTextView idLunar = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idLunar == null) {
        break missingId;
      }

      id = R.id.idSunriseSunset;
      ExtendedTextView idSunriseSunset = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idSunriseSunset == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.maxTemp;
      ExtendedTextView maxTemp = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (maxTemp == null) {
        break missingId;
      }

      id = R.id.minTemp;
      ExtendedTextView minTemp = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (minTemp == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      WAGestureExclusionRelativeLayout rlContainer =
          (WAGestureExclusionRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rlHeaderContainer;
      RelativeLayout rlHeaderContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderContainer == null) {
        break missingId;
      }

      id = R.id.sunView;
      ExtendedTextView sunView = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (sunView == null) {
        break missingId;
      }

      // Looked up without setting id or breaking out, so a missing weatherStats is not an error
      // and the field stays null. A view of another type under this ID still throws
      // ClassCastException.
      LinearLayout weatherStats = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.weatherStats);

      // The root cast comes after all lookups, so a root that is not a LinearLayout is searched in
      // full and then throws ClassCastException here.
      return new DetailedForecastItemBinding((LinearLayout) rootView, alarmLine, anchorman,
          dateMonthName, dayDateContainer, dayName, dfiTemperaturesContainer, idChartViewStub,
          idHumidity, idLocationExtendedForecastIconWeather, idLunar, idSunriseSunset, ivArrow,
          maxTemp, minTemp, rlContainer, rlHeaderContainer, sunView, weatherStats);
    }
    // getResourceName gives the fully qualified package, type and entry name, so the message
    // identifies exactly which layout ID was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
