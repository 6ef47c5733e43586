/*
 * Binds a ConstraintLayout-rooted component with fourteen required children. These are a switch, a
 * title, and a RangeSlider inside a FrameLayout wrapper. There are also start, end and current
 * value labels, an info text, and a normal-value text with a limiter view. The rest are two
 * ConstraintLayout Groups, a Space and a value wrapper. inflate produces the view tree and passes
 * it to bind, which resolves every child in field declaration order. bind either returns a fully
 * populated binding or throws naming the first id it could not find, and the final fields keep a
 * binding tied to the tree it was built from.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class LayoutPersonalAlarmSettingsComponentBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat componentSwitch;

  @NonNull
  public final ExtendedTextView componentTitle;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so callers can toggle a set of views through this one field.
   */
  @NonNull
  public final Group normalValueGroup;

  /**
   * Typed as plain View, so any widget carrying this id is accepted and no cast is applied.
   */
  @NonNull
  public final View normalValueLimiter;

  @NonNull
  public final TextView normalValueText;

  /**
   * A Material RangeSlider, which holds a list of thumb values rather than a single value.
   */
  @NonNull
  public final RangeSlider rangeSlider;

  /**
   * A second Group, independent of normalValueGroup. It controls visibility of the views it
   * references, not their content.
   */
  @NonNull
  public final Group sliderGroup;

  @NonNull
  public final ExtendedTextView sliderInfoText;

  @NonNull
  public final FrameLayout sliderWrapper;

  @NonNull
  public final Space space;

  @NonNull
  public final ExtendedTextView tvCurrentValue;

  @NonNull
  public final ExtendedTextView tvEndValue;

  @NonNull
  public final ExtendedTextView tvStartValue;

  @NonNull
  public final LinearLayout valueWrapper;

  private LayoutPersonalAlarmSettingsComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat componentSwitch, @NonNull ExtendedTextView componentTitle,
      @NonNull Group normalValueGroup, @NonNull View normalValueLimiter,
      @NonNull TextView normalValueText, @NonNull RangeSlider rangeSlider,
      @NonNull Group sliderGroup, @NonNull ExtendedTextView sliderInfoText,
      @NonNull FrameLayout sliderWrapper, @NonNull Space space,
      @NonNull ExtendedTextView tvCurrentValue, @NonNull ExtendedTextView tvEndValue,
      @NonNull ExtendedTextView tvStartValue, @NonNull LinearLayout valueWrapper) {
    this.rootView = rootView;
    this.componentSwitch = componentSwitch;
    this.componentTitle = componentTitle;
    this.normalValueGroup = normalValueGroup;
    this.normalValueLimiter = normalValueLimiter;
    this.normalValueText = normalValueText;
    this.rangeSlider = rangeSlider;
    this.sliderGroup = sliderGroup;
    this.sliderInfoText = sliderInfoText;
    this.sliderWrapper = sliderWrapper;
    this.space = space;
    this.tvCurrentValue = tvCurrentValue;
    this.tvEndValue = tvEndValue;
    this.tvStartValue = tvStartValue;
    this.valueWrapper = valueWrapper;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalAlarmSettingsComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalAlarmSettingsComponentBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout params. addView below does
    // the attaching, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_personal_alarm_settings_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalAlarmSettingsComponentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Every failed lookup below breaks out to the throw. The id variable is updated before each
    // search, so it names whichever view was being looked for.
    missingId: {
      id = R.id.componentSwitch;
      SwitchCompat componentSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.componentSwitch);
      if (componentSwitch == null) {
        break missingId;
      }

      id = R.id.componentTitle;
      ExtendedTextView componentTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.componentTitle);
      if (componentTitle == null) {
        break missingId;
      }

      id = R.id.normalValueGroup;
      Group normalValueGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.normalValueGroup);
      if (normalValueGroup == null) {
        break missingId;
      }

      id = R.id.normalValueLimiter;
      // No cast here, matching the View-typed field, so this lookup fails only when the id is
      // absent.
      View normalValueLimiter = ViewBindings.findChildViewById(rootView, R.id.normalValueLimiter);
      if (normalValueLimiter == null) {
        break missingId;
      }

      id = R.id.normalValueText;
      TextView normalValueText = (TextView) ViewBindings.findChildViewById(rootView, R.id.normalValueText);
      if (normalValueText == null) {
        break missingId;
      }

      id = R.id.rangeSlider;
      // If the id belongs to a view that is not a RangeSlider, this cast throws ClassCastException
      // instead of the missing-view error.
      RangeSlider rangeSlider = (RangeSlider) ViewBindings.findChildViewById(rootView, R.id.rangeSlider);
      if (rangeSlider == null) {
        break missingId;
      }

      id = R.id.sliderGroup;
      Group sliderGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.sliderGroup);
      if (sliderGroup == null) {
        break missingId;
      }

      id = R.id.sliderInfoText;
      ExtendedTextView sliderInfoText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.sliderInfoText);
      if (sliderInfoText == null) {
        break missingId;
      }

      id = R.id.sliderWrapper;
      FrameLayout sliderWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.sliderWrapper);
      if (sliderWrapper == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, R.id.space);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvCurrentValue;
      ExtendedTextView tvCurrentValue = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.tvCurrentValue);
      if (tvCurrentValue == null) {
        break missingId;
      }

      id = R.id.tvEndValue;
      ExtendedTextView tvEndValue = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.tvEndValue);
      if (tvEndValue == null) {
        break missingId;
      }

      id = R.id.tvStartValue;
      ExtendedTextView tvStartValue = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.tvStartValue);
      if (tvStartValue == null) {
        break missingId;
      }

      id = R.id.valueWrapper;
      LinearLayout valueWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.valueWrapper);
      if (valueWrapper == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all fourteen lookups pass, so a wrongly
      // typed root surfaces as ClassCastException here.
      return new LayoutPersonalAlarmSettingsComponentBinding((ConstraintLayout) rootView,
          componentSwitch, componentTitle, normalValueGroup, normalValueLimiter, normalValueText,
          rangeSlider, sliderGroup, sliderInfoText, sliderWrapper, space, tvCurrentValue, tvEndValue,
          tvStartValue, valueWrapper);
    }
    // If valueWrapper is the only absent child, all thirteen earlier lookups succeed and id last
    // holds R.id.valueWrapper, which is the name getResourceName reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
