/*
 * Wraps the matching_day_layout hierarchy, exposing its ConstraintLayout root as matchDayContainer
 * plus a text view, a personal-alarm indicator view and a threshold image. Either inflate overload
 * inflates the layout and calls bind. bind casts the root first, then finds the three children by
 * id and throws if any is missing.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

@SuppressWarnings("all")
public final class MatchingDayLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout matchDayContainer;

  @NonNull
  public final ExtendedTextView matchDayTextView;

  /**
   * Kept as plain View, so only its id matters to bind, not its widget type.
   */
  @NonNull
  public final View personalAlarmActiveView;

  @NonNull
  public final ImageView thresholdImageView;

  private MatchingDayLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout matchDayContainer, @NonNull ExtendedTextView matchDayTextView,
      @NonNull View personalAlarmActiveView, @NonNull ImageView thresholdImageView) {
    this.rootView = rootView;
    this.matchDayContainer = matchDayContainer;
    this.matchDayTextView = matchDayTextView;
    this.personalAlarmActiveView = personalAlarmActiveView;
    this.thresholdImageView = thresholdImageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchingDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchingDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true the root is added on the
    // next line, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.matching_day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchingDayLayoutBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // even when all children exist.
    ConstraintLayout matchDayContainer = (ConstraintLayout) rootView;

    int id;
    // id tracks the lookup under way. For example, if matchDayTextView and personalAlarmActiveView
    // are found but thresholdImageView is not, the third break makes the message name
    // thresholdImageView.
    missingId: {
      id = R.id.matchDayTextView;
      ExtendedTextView matchDayTextView = ViewBindings.findChildViewById(rootView, id);
      if (matchDayTextView == null) {
        break missingId;
      }

      id = R.id.personalAlarmActiveView;
      View personalAlarmActiveView = ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmActiveView == null) {
        break missingId;
      }

      id = R.id.thresholdImageView;
      ImageView thresholdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thresholdImageView == null) {
        break missingId;
      }

      return new MatchingDayLayoutBinding((ConstraintLayout) rootView, matchDayContainer,
          matchDayTextView, personalAlarmActiveView, thresholdImageView);
    }
    // Reached only through a break, so id is always one of the three child ids checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
