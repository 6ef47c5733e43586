/*
 * Wraps the alarm_square_view layout, made of a ConstraintLayout root exposed through both
 * getRootLayout and the public wrapper field, plus one required Lottie animation view. Both
 * inflate overloads build the tree and pass it to bind. bind locates the animation view and throws
 * a NullPointerException naming its id when that view is absent.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.yc.weatheralarm.R;

public final class AlarmSquareViewBinding implements ViewBinding {
  @NonNull
  public final LottieAnimationView asvLottie;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout wrapper;

  private AlarmSquareViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView asvLottie, @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.asvLottie = asvLottie;
    this.wrapper = wrapper;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static AlarmSquareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmSquareViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so parent only provides layout params. A
    // true flag with a null parent throws on addView.
    View root = inflater.inflate(R.layout.alarm_square_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmSquareViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.asv_lottie;
      LottieAnimationView asvLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (asvLottie == null) {
        break missingId;
      }

      // wrapper and rootView end up as the same object. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      return new AlarmSquareViewBinding((ConstraintLayout) rootView, asvLottie, wrapper);
    }
    // With a single lookup, this line is reached only when asv_lottie is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
