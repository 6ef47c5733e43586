/*
 * Binds the registration form's views, including a nested button holder that gets its own
 * ButtonHolderBinding. Unlike the other bindings, its constructor is public, so a caller can
 * assemble one from views found elsewhere instead of going through bind. bind and the inflate
 * overloads still work as usual: they look up eleven views in order and throw on the first absent
 * one. getRoot returns the ConstraintLayout that the caller places on screen.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

/**
 * Holds the views of the fragment_registration layout: first and last name with their error
 * labels, the Swiss residency yes/no choice, the legal switch and text, the skip link and the
 * button holder. RegistrationFragment2 looks the views up itself and calls the constructor.
 */
public final class FragmentRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with ID buttonHolderRegistration, not from an ID named buttonHolder.
   */
  @NonNull
  public final ButtonHolderBinding buttonHolder;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  /**
   * Filled from the view with ID swLegal.
   */
  @NonNull
  public final SwitchCompat switchLegal;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvLegalText;

  @NonNull
  public final TextView tvFirstNameError;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvYes;

  @NonNull
  public final TextView tvLastNameError;

  /**
   * A plain View, so any view type carrying the view1 ID is accepted.
   */
  @NonNull
  public final View view1;

  public FragmentRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolderBinding buttonHolder, @NonNull EditText etFirstName,
      @NonNull EditText etLastName, @NonNull SwitchCompat switchLegal, @NonNull TextView tvSkip,
      @NonNull TextView tvLegalText, @NonNull TextView tvFirstNameError, @NonNull TextView tvNo,
      @NonNull TextView tvYes, @NonNull TextView tvLastNameError, @NonNull View view1) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.switchLegal = switchLegal;
    this.tvSkip = tvSkip;
    this.tvLegalText = tvLegalText;
    this.tvFirstNameError = tvFirstNameError;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
    this.tvLastNameError = tvLastNameError;
    this.view1 = view1;
  }

  /**
   * Returns the ConstraintLayout type, which the ViewBinding interface allows as a covariant
   * return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and its layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to the parent afterwards, so the view passed to
    // bind is always the layout's own root.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    // attachToParent set to true requires a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // The first null lookup breaks out to the throw at the end, with id naming the missing view.
    missingId: {
      // The nested holder is looked up and bound first. A layout missing buttonHolderRegistration
      // reports that ID before any text field is checked.
      id = R.id.buttonHolderRegistration;
      View buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }
      // Built immediately. Any exception from ButtonHolderBinding.bind propagates out of this
      // method before the remaining views are looked up.
      ButtonHolderBinding binding_buttonHolder = ButtonHolderBinding.bind(buttonHolder);

      id = R.id.etFirstName;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      // Looks up swLegal for the switchLegal field. The view must be a SwitchCompat, or the
      // assignment throws ClassCastException.
      id = R.id.swLegal;
      SwitchCompat switchLegal = ViewBindings.findChildViewById(rootView, id);
      if (switchLegal == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvLegalText;
      TextView tvLegalText = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalText == null) {
        break missingId;
      }

      id = R.id.tvFirstNameError;
      TextView tvFirstNameError = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameError == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvYes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      id = R.id.tvLastNameError;
      TextView tvLastNameError = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameError == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentRegistrationBinding((ConstraintLayout) rootView, binding_buttonHolder,
          etFirstName, etLastName, switchLegal, tvSkip, tvLegalText, tvFirstNameError, tvNo, tvYes,
          tvLastNameError, view1);
    }
    // Example: if the name fields are present but swLegal is absent, id is R.id.swLegal here and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
