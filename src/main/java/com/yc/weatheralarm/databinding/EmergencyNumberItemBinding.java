/*
 * Wraps an emergency-number item layout: a ConstraintLayout root with two AppCompatImageViews and
 * an ExtendedTextView. bind checks the three children in a fixed order, ic_phone, icon, label, and
 * throws a NullPointerException naming the first absent id, so one missing-view error is reported
 * at a time. relativeLayout2 and getRoot both hand back the same root object.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class EmergencyNumberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icPhone;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ExtendedTextView label;

  @NonNull
  public final ConstraintLayout relativeLayout2;

  private EmergencyNumberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icPhone, @NonNull AppCompatImageView icon,
      @NonNull ExtendedTextView label, @NonNull ConstraintLayout relativeLayout2) {
    this.rootView = rootView;
    this.icPhone = icPhone;
    this.icon = icon;
    this.label = label;
    this.relativeLayout2 = relativeLayout2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmergencyNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmergencyNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root get LayoutParams suited to it even when not attached; when
    // attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.emergency_number_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmergencyNumberItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing, keeping its id.
    int id;
    missingId: {
      id = R.id.ic_phone;
      // The cast trusts the layout; a view with this id but of another type fails with
      // ClassCastException, not the missing-view error.
      AppCompatImageView icPhone = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ic_phone);
      if (icPhone == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      ExtendedTextView label = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.label);
      if (label == null) {
        break missingId;
      }

      // The root doubles as this field and is taken by cast, because the child search never
      // matches rootView itself.
      ConstraintLayout relativeLayout2 = (ConstraintLayout) rootView;

      return new EmergencyNumberItemBinding((ConstraintLayout) rootView, icPhone, icon, label,
          relativeLayout2);
    }
    // If icon and label are both missing, id is R.id.icon here, since label is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
