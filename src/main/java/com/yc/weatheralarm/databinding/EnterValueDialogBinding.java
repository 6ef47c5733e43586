/*
 * Wraps a value-entry dialog layout with a ConstraintLayout root, four ExtendedTextViews and one
 * ExtendedEditText. inflate produces the tree and bind resolves all five children before the
 * constructor runs, so every public field is non-null once a binding exists. A missing child ends
 * binding with a NullPointerException naming its id.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedEditText;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class EnterValueDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedTextView alertSubtitle;

  @NonNull
  public final ExtendedTextView alertTitle;

  @NonNull
  public final ExtendedTextView btnApply;

  @NonNull
  public final ExtendedTextView btnCancel;

  @NonNull
  public final ExtendedEditText etValue;

  private EnterValueDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedTextView alertSubtitle, @NonNull ExtendedTextView alertTitle,
      @NonNull ExtendedTextView btnApply, @NonNull ExtendedTextView btnCancel,
      @NonNull ExtendedEditText etValue) {
    this.rootView = rootView;
    this.alertSubtitle = alertSubtitle;
    this.alertTitle = alertTitle;
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.etValue = etValue;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterValueDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are dropped and the caller must place
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterValueDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; this method does so through addView only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.enter_value_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterValueDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing, keeping its id.
    int id;
    missingId: {
      id = R.id.alertSubtitle;
      ExtendedTextView alertSubtitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.alertSubtitle);
      if (alertSubtitle == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      ExtendedTextView alertTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.alertTitle);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.btnApply;
      ExtendedTextView btnApply = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.btnApply);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ExtendedTextView btnCancel = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.btnCancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.etValue;
      // Checked last, so with only etValue missing the four text views are found first and the
      // error names package:id/etValue.
      ExtendedEditText etValue = (ExtendedEditText) ViewBindings.findChildViewById(rootView, R.id.etValue);
      if (etValue == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; it runs only after all five
      // children were found.
      return new EnterValueDialogBinding((ConstraintLayout) rootView, alertSubtitle, alertTitle,
          btnApply, btnCancel, etValue);
    }
    // getResourceName turns the int id into package:type/entry form for the message; it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
