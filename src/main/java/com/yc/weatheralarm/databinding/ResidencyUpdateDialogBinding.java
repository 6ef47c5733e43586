/*
 * Binds the residency_update_dialog layout to typed fields. inflate builds the tree and hands it
 * to bind, which finds seven ExtendedTextView children under a ConstraintLayout root. Every field
 * is set once in the constructor, and bind returns an object only when all seven views were found.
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
import com.yc.weatheralarm.view.ExtendedTextView;

public final class ResidencyUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedTextView alertSubtitle;

  @NonNull
  public final ExtendedTextView alertTitle;

  @NonNull
  public final ExtendedTextView btnCheckData;

  @NonNull
  public final ExtendedTextView btnDoNotShowAnymore;

  @NonNull
  public final ExtendedTextView btnNothingHasChanged;

  @NonNull
  public final ExtendedTextView btnRemindMeLater;

  @NonNull
  public final ExtendedTextView btnYes;

  private ResidencyUpdateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedTextView alertSubtitle, @NonNull ExtendedTextView alertTitle,
      @NonNull ExtendedTextView btnCheckData, @NonNull ExtendedTextView btnDoNotShowAnymore,
      @NonNull ExtendedTextView btnNothingHasChanged, @NonNull ExtendedTextView btnRemindMeLater,
      @NonNull ExtendedTextView btnYes) {
    this.rootView = rootView;
    this.alertSubtitle = alertSubtitle;
    this.alertTitle = alertTitle;
    this.btnCheckData = btnCheckData;
    this.btnDoNotShowAnymore = btnDoNotShowAnymore;
    this.btnNothingHasChanged = btnNothingHasChanged;
    this.btnRemindMeLater = btnRemindMeLater;
    this.btnYes = btnYes;
  }

  /**
   * Meets the ViewBinding contract by returning the same root as getRootView, typed as View.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no parent-made layout params.
   */
  @NonNull
  public static ResidencyUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResidencyUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent for layout params.
    // Attaching is done by hand below and only when attachToParent is true; with a null parent
    // that throws a NullPointerException.
    View root = inflater.inflate(R.layout.residency_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs seven lookups in field order, and the first null breaks out of the labeled block,
   * skipping the constructor. For example, if alertSubtitle and alertTitle are found but
   * btnCheckData is not, id is R.id.btnCheckData at the break and that name goes into the message.
   */
  @NonNull
  public static ResidencyUpdateDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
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

      id = R.id.btnCheckData;
      ExtendedTextView btnCheckData = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.btnCheckData);
      if (btnCheckData == null) {
        break missingId;
      }

      id = R.id.btnDoNotShowAnymore;
      ExtendedTextView btnDoNotShowAnymore = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.btnDoNotShowAnymore);
      if (btnDoNotShowAnymore == null) {
        break missingId;
      }

      id = R.id.btnNothingHasChanged;
      ExtendedTextView btnNothingHasChanged = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.btnNothingHasChanged);
      if (btnNothingHasChanged == null) {
        break missingId;
      }

      id = R.id.btnRemindMeLater;
      ExtendedTextView btnRemindMeLater = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.btnRemindMeLater);
      if (btnRemindMeLater == null) {
        break missingId;
      }

      id = R.id.btnYes;
      ExtendedTextView btnYes = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.btnYes);
      if (btnYes == null) {
        break missingId;
      }

      return new ResidencyUpdateDialogBinding((ConstraintLayout) rootView, alertSubtitle, alertTitle,
          btnCheckData, btnDoNotShowAnymore, btnNothingHasChanged, btnRemindMeLater, btnYes);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the error,
    // using rootView's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
