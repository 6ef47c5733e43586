/*
 * Holds typed references to the views of the alarm_sf_view layout: a ConstraintLayout root with
 * two text views, a plain View, a Lottie animation, an arrow image and a LinearLayout container.
 * Both inflate overloads build the tree and pass its root to bind, and bind can also wrap a root
 * inflated elsewhere. bind looks up each required child by id and builds the instance, whose view
 * fields are final and set once in the private constructor. If the layout lacks any required id,
 * bind throws instead of returning a partial binding.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class AlarmSfViewBinding implements ViewBinding {
  @NonNull
  public final ExtendedTextView alarmCityHeader;

  @NonNull
  public final View asfvAlarmColor;

  @NonNull
  public final LottieAnimationView asvLottie;

  @NonNull
  public final ExtendedTextView idAlarmSubtitle;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout rlHeaderContainer;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * wrapper is the same ConstraintLayout object as the private rootView, so it exposes the root
   * publicly; getRootLayout returns that same instance.
   */
  @NonNull
  public final ConstraintLayout wrapper;

  private AlarmSfViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedTextView alarmCityHeader, @NonNull View asfvAlarmColor,
      @NonNull LottieAnimationView asvLottie, @NonNull ExtendedTextView idAlarmSubtitle,
      @NonNull ImageView ivArrow, @NonNull LinearLayout rlHeaderContainer,
      @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.alarmCityHeader = alarmCityHeader;
    this.asfvAlarmColor = asfvAlarmColor;
    this.asvLottie = asvLottie;
    this.idAlarmSubtitle = idAlarmSubtitle;
    this.ivArrow = ivArrow;
    this.rlHeaderContainer = rlHeaderContainer;
    this.wrapper = wrapper;
  }

  @NonNull
  public View getRoot() {
    // Meets the ViewBinding contract by delegating to getRootLayout, so both return the same
    // object, typed as View here.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static AlarmSfViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmSfViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, so parent only supplies
    // layout params and attaching happens in the branch below. With attachToParent true and a null
    // parent, the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.alarm_sf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmSfViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so a null result breaks out with id naming that
    // view. For example, if ivArrow is absent, the first four lookups succeed, id equals
    // R.id.ivArrow, and the message built after the block names it.
    missingId: {
      id = R.id.alarm_city_Header;
      ExtendedTextView alarmCityHeader = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (alarmCityHeader == null) {
        break missingId;
      }

      id = R.id.asfv_alarm_color;
      View asfvAlarmColor = ViewBindings.findChildViewById(rootView, id);
      if (asfvAlarmColor == null) {
        break missingId;
      }

      id = R.id.asv_lottie;
      LottieAnimationView asvLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (asvLottie == null) {
        break missingId;
      }

      id = R.id.idAlarmSubtitle;
      ExtendedTextView idAlarmSubtitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idAlarmSubtitle == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rlHeaderContainer;
      LinearLayout rlHeaderContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderContainer == null) {
        break missingId;
      }

      // wrapper needs no lookup because it is the root itself cast. A root of another type fails
      // here with ClassCastException rather than the missing-view exception.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      return new AlarmSfViewBinding((ConstraintLayout) rootView, alarmCityHeader, asfvAlarmColor,
          asvLottie, idAlarmSubtitle, ivArrow, rlHeaderContainer, wrapper);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
