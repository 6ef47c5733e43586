/*
 * Gives typed access to the views of the alarm name layout, whose root is a ConstraintLayout.
 * inflate creates the layout and calls bind, which finds the edit text, the next button and two
 * labels by id and passes them with the root to the private constructor. Unlike the other fields,
 * frameLayout7 is taken from the root rather than searched for, so it can never cause the
 * missing-view error, and it is the same object that getRoot returns.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedEditText;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class FragmentPersonalAlarmNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedEditText etAlarmName;

  @NonNull
  public final ConstraintLayout frameLayout7;

  @NonNull
  public final AppCompatButton nameNextBtn;

  @NonNull
  public final ExtendedTextView tvNameLabel;

  @NonNull
  public final ExtendedTextView tvTimeHeaderTitle;

  private FragmentPersonalAlarmNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedEditText etAlarmName, @NonNull ConstraintLayout frameLayout7,
      @NonNull AppCompatButton nameNextBtn, @NonNull ExtendedTextView tvNameLabel,
      @NonNull ExtendedTextView tvTimeHeaderTitle) {
    this.rootView = rootView;
    this.etAlarmName = etAlarmName;
    this.frameLayout7 = frameLayout7;
    this.nameNextBtn = nameNextBtn;
    this.tvNameLabel = tvNameLabel;
    this.tvTimeHeaderTitle = tvTimeHeaderTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalAlarmNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalAlarmNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true, addView is called on
    // parent, so it must not be null then.
    View root = inflater.inflate(R.layout.fragment_personal_alarm_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalAlarmNameBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the first absent id; if
    // nameNextBtn is missing, id equals R.id.nameNextBtn when control reaches the throw below.
    missingId: {
      id = R.id.etAlarmName;
      ExtendedEditText etAlarmName = (ExtendedEditText) ViewBindings.findChildViewById(rootView, id);
      if (etAlarmName == null) {
        break missingId;
      }

      // The root view itself is the frameLayout7 container
      ConstraintLayout frameLayout7 = (ConstraintLayout) rootView;

      // By this point rootView has already been cast to ConstraintLayout for frameLayout7, so a
      // root of another type fails with ClassCastException there rather than with the missing-view
      // exception.
      id = R.id.nameNextBtn;
      AppCompatButton nameNextBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (nameNextBtn == null) {
        break missingId;
      }

      id = R.id.tvNameLabel;
      ExtendedTextView tvNameLabel = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.tvTimeHeaderTitle;
      ExtendedTextView tvTimeHeaderTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeHeaderTitle == null) {
        break missingId;
      }

      // Root and frameLayout7 receive the same object, so code may use either to reach the
      // container.
      return new FragmentPersonalAlarmNameBinding((ConstraintLayout) rootView, etAlarmName,
          frameLayout7, nameNextBtn, tvNameLabel, tvTimeHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name; for example, when only tvNameLabel is absent, it
    // names tvNameLabel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
