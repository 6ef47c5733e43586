/*
 * Wraps the views of the personal alarm intro layout so callers reach them through typed fields
 * instead of repeated id lookups. Both inflate overloads build the layout and pass it to bind,
 * which finds each required child by id, casts it to its declared type and hands them all to the
 * private constructor. A failed lookup ends the chain and throws, so a returned binding has every
 * field set. getRoot exposes the RelativeLayout that the layout inflates to.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class FragmentPersonalAlarmIntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout frameLayout5;

  @NonNull
  public final AppCompatButton introConfirmBtn;

  @NonNull
  public final LottieAnimationView introLottieAnimation;

  @NonNull
  public final ExtendedTextView introStep1;

  @NonNull
  public final ExtendedTextView introStep2;

  @NonNull
  public final ExtendedTextView introStep3;

  @NonNull
  public final ExtendedTextView introTitle;

  private FragmentPersonalAlarmIntroBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout frameLayout5, @NonNull AppCompatButton introConfirmBtn,
      @NonNull LottieAnimationView introLottieAnimation, @NonNull ExtendedTextView introStep1,
      @NonNull ExtendedTextView introStep2, @NonNull ExtendedTextView introStep3,
      @NonNull ExtendedTextView introTitle) {
    this.rootView = rootView;
    this.frameLayout5 = frameLayout5;
    this.introConfirmBtn = introConfirmBtn;
    this.introLottieAnimation = introLottieAnimation;
    this.introStep1 = introStep1;
    this.introStep2 = introStep2;
    this.introStep3 = introStep3;
    this.introTitle = introTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalAlarmIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalAlarmIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached here; attaching is done by addView only when attachToParent is true, so parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_personal_alarm_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalAlarmIntroBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so a break out of this labeled block leaves
    // id naming the first absent view; for example, if introStep2 is missing, the break skips the
    // return and the message below names introStep2.
    missingId: {
      id = R.id.frameLayout5;
      // A view with this id but another type throws ClassCastException here; only a missing view
      // takes the labeled break.
      ConstraintLayout frameLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout5 == null) {
        break missingId;
      }

      id = R.id.introConfirmBtn;
      AppCompatButton introConfirmBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (introConfirmBtn == null) {
        break missingId;
      }

      id = R.id.introLottieAnimation;
      LottieAnimationView introLottieAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (introLottieAnimation == null) {
        break missingId;
      }

      id = R.id.introStep1;
      ExtendedTextView introStep1 = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (introStep1 == null) {
        break missingId;
      }

      id = R.id.introStep2;
      ExtendedTextView introStep2 = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (introStep2 == null) {
        break missingId;
      }

      id = R.id.introStep3;
      ExtendedTextView introStep3 = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (introStep3 == null) {
        break missingId;
      }

      id = R.id.introTitle;
      ExtendedTextView introTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (introTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; rootView is cast to RelativeLayout, so bind
      // expects the layout's root element to be one.
      return new FragmentPersonalAlarmIntroBinding((RelativeLayout) rootView, frameLayout5,
          introConfirmBtn, introLottieAnimation, introStep1, introStep2, introStep3, introTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
