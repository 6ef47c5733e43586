/*
 * Binds a ConstraintLayout-rooted component holding a SwitchCompat, two ExtendedTextView labels
 * and a LinearLayout that wraps a value area. Callers get an instance by inflating the layout
 * through inflate or by handing an existing view to bind. Both routes end in bind, which resolves
 * the four children in a set order and refuses to build the binding if one is missing. The fields
 * are final and checked for null before construction, so code holding a binding can use them
 * without null tests.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class LayoutPerosnalAlarmWeatherCriteriaComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat componentSwitch;

  @NonNull
  public final ExtendedTextView componentText;

  @NonNull
  public final ExtendedTextView componentTitle;

  /**
   * Only the wrapper itself is typed. Anything placed inside it is not bound here and must be
   * reached through this LinearLayout.
   */
  @NonNull
  public final LinearLayout valueWrapper;

  private LayoutPerosnalAlarmWeatherCriteriaComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat componentSwitch, @NonNull ExtendedTextView componentText,
      @NonNull ExtendedTextView componentTitle, @NonNull LinearLayout valueWrapper) {
    this.rootView = rootView;
    this.componentSwitch = componentSwitch;
    this.componentText = componentText;
    this.componentTitle = componentTitle;
    this.valueWrapper = valueWrapper;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPerosnalAlarmWeatherCriteriaComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPerosnalAlarmWeatherCriteriaComponentBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred to addView below; the parent only shapes layout params, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_perosnal_alarm_weather_criteria_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPerosnalAlarmWeatherCriteriaComponentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A null lookup breaks out of this labeled block, skipping the constructor call and falling
    // through to the throw.
    missingId: {
      id = R.id.componentSwitch;
      SwitchCompat componentSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.componentSwitch);
      if (componentSwitch == null) {
        break missingId;
      }

      id = R.id.componentText;
      ExtendedTextView componentText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.componentText);
      if (componentText == null) {
        break missingId;
      }

      id = R.id.componentTitle;
      ExtendedTextView componentTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.componentTitle);
      if (componentTitle == null) {
        break missingId;
      }

      id = R.id.valueWrapper;
      LinearLayout valueWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.valueWrapper);
      if (valueWrapper == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root of the wrong type fails
      // with ClassCastException, not with the missing-view error.
      return new LayoutPerosnalAlarmWeatherCriteriaComponentBinding((ConstraintLayout) rootView,
          componentSwitch, componentText, componentTitle, valueWrapper);
    }
    // With componentText absent, id was last set to R.id.componentText, and getResourceName turns
    // it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
