/*
 * Inflates or wraps the registration form layout and gives typed access to the email and password
 * fields, their error labels, the login link and the nested button holder. bind checks eight
 * required children in a fixed order and stops at the first absent one. It reports that child's
 * resource name in a NullPointerException. Inflating always goes through bind, so a returned
 * binding has every field set.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

/**
 * Holds the views of the registration layout: email and the password typed twice, each with its
 * error label, the login link and the submit button.
 */
public final class RegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonHolderBinding buttonHolder;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordRetype;

  @NonNull
  public final TextView tvEmailError;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPasswordError;

  @NonNull
  public final TextView tvPasswordRetypeError;

  private RegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonHolderBinding buttonHolder, @NonNull EditText etEmail,
      @NonNull EditText etPassword, @NonNull EditText etPasswordRetype,
      @NonNull TextView tvEmailError, @NonNull TextView tvLogin, @NonNull TextView tvPasswordError,
      @NonNull TextView tvPasswordRetypeError) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etPasswordRetype = etPasswordRetype;
    this.tvEmailError = tvEmailError;
    this.tvLogin = tvLogin;
    this.tvPasswordError = tvPasswordError;
    this.tvPasswordRetypeError = tvPasswordRetypeError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent while leaving it detached.
    View root = inflater.inflate(R.layout.registration, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below; only a complete set of views
    // reaches the constructor.
    missingId: {
      // The lookups run in this order, so a layout lacking both buttonHolder and etEmail reports
      // buttonHolder, the first one checked.
      id = R.id.buttonHolder;
      View buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }
      // The holder is an included layout with its own binding class, built here before the
      // remaining lookups run.
      ButtonHolderBinding binding_buttonHolder = ButtonHolderBinding.bind(buttonHolder);

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPasswordRetype;
      EditText etPasswordRetype = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordRetype == null) {
        break missingId;
      }

      id = R.id.tvEmailError;
      TextView tvEmailError = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailError == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvPasswordError;
      TextView tvPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordError == null) {
        break missingId;
      }

      id = R.id.tvPasswordRetypeError;
      TextView tvPasswordRetypeError = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordRetypeError == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new RegistrationBinding((LinearLayout) rootView, binding_buttonHolder, etEmail,
          etPassword, etPasswordRetype, tvEmailError, tvLogin, tvPasswordError,
          tvPasswordRetypeError);
    }
    // getResourceName gives the full package:type/entry form, so the message names the exact view
    // whose ID was assigned last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
