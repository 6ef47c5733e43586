/*
 * Holds typed references to the views of the active_alrm_on_cl_tile layout: a colour view, a
 * Lottie animation, three ExtendedTextView titles and two containers. inflate builds the tree and
 * passes its root to bind, which checks each child ID in turn and throws naming the first one
 * absent. The root itself doubles as aMainLayout, so that field and getRoot return the same
 * ConstraintLayout.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class ActiveAlrmOnClTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the root rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout aMainLayout;

  /**
   * Kept as a plain View, so any view type with this ID is accepted.
   */
  @NonNull
  public final View aaocltAlarmColor;

  @NonNull
  public final LottieAnimationView aaocltLottie;

  @NonNull
  public final ConstraintLayout arrowCounterLayout;

  @NonNull
  public final ExtendedTextView idAlrmCountTitle;

  @NonNull
  public final ExtendedTextView idAlrmTimeTitle;

  @NonNull
  public final ExtendedTextView idLocationTextItemTitle;

  @NonNull
  public final LinearLayout rlHeaderContainer;

  private ActiveAlrmOnClTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aMainLayout, @NonNull View aaocltAlarmColor,
      @NonNull LottieAnimationView aaocltLottie, @NonNull ConstraintLayout arrowCounterLayout,
      @NonNull ExtendedTextView idAlrmCountTitle, @NonNull ExtendedTextView idAlrmTimeTitle,
      @NonNull ExtendedTextView idLocationTextItemTitle, @NonNull LinearLayout rlHeaderContainer) {
    this.rootView = rootView;
    this.aMainLayout = aMainLayout;
    this.aaocltAlarmColor = aaocltAlarmColor;
    this.aaocltLottie = aaocltLottie;
    this.arrowCounterLayout = arrowCounterLayout;
    this.idAlrmCountTitle = idAlrmCountTitle;
    this.idAlrmTimeTitle = idAlrmTimeTitle;
    this.idLocationTextItemTitle = idLocationTextItemTitle;
    this.rlHeaderContainer = rlHeaderContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveAlrmOnClTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveAlrmOnClTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only contributes layout params. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.active_alrm_on_cl_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveAlrmOnClTileBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    missingId: {
      // The root is cast rather than searched for, so no ID is set yet. A root of another type
      // throws ClassCastException before any lookup.
      ConstraintLayout aMainLayout = (ConstraintLayout) rootView;

      id = R.id.aaoclt_alarm_color;
      // Unlike the views below, no cast follows this lookup, so only a null result stops the
      // binding.
      View aaocltAlarmColor = ViewBindings.findChildViewById(rootView, id);
      if (aaocltAlarmColor == null) {
        break missingId;
      }

      id = R.id.aaoclt_lottie;
      LottieAnimationView aaocltLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (aaocltLottie == null) {
        break missingId;
      }

      id = R.id.arrowCounterLayout;
      ConstraintLayout arrowCounterLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (arrowCounterLayout == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported. With both the count and time titles missing,
      // idAlrmCountTitle is named because it is checked first.
      id = R.id.idAlrmCountTitle;
      ExtendedTextView idAlrmCountTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idAlrmCountTitle == null) {
        break missingId;
      }

      id = R.id.idAlrmTimeTitle;
      ExtendedTextView idAlrmTimeTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idAlrmTimeTitle == null) {
        break missingId;
      }

      id = R.id.idLocationTextItemTitle;
      ExtendedTextView idLocationTextItemTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idLocationTextItemTitle == null) {
        break missingId;
      }

      id = R.id.rlHeaderContainer;
      LinearLayout rlHeaderContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderContainer == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as aMainLayout, matching the cast
      // above.
      return new ActiveAlrmOnClTileBinding((ConstraintLayout) rootView, aMainLayout,
          aaocltAlarmColor, aaocltLottie, arrowCounterLayout, idAlrmCountTitle, idAlrmTimeTitle,
          idLocationTextItemTitle, rlHeaderContainer);
    }
    // Reached only through a break, with id still holding the ID whose view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
