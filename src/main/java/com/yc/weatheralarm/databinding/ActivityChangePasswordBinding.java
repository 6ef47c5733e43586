/*
 * Inflates or wraps the change-password layout and finds its six child views by ID once, so
 * callers read final fields instead of repeating lookups. Both inflate overloads pass through
 * bind, which looks the views up in field order. bind fails fast with the resource name of the
 * first view it cannot find. getRoot returns the LinearLayout root, ready for setContentView or
 * for adding to a container.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

/**
 * Holds the views of the activity_change_password layout: the new password typed twice, each
 * with its error label, and the save button with its progress bar.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText etPasswordConfirmInput;

  @NonNull
  public final EditText etPasswordInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvPassError;

  @NonNull
  public final TextView tvPasswordConfirmError;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull EditText etPasswordConfirmInput, @NonNull EditText etPasswordInput,
      @NonNull ProgressBar progressBar, @NonNull TextView tvPassError,
      @NonNull TextView tvPasswordConfirmError) {
    this.rootView = rootView;
    this.button = button;
    this.etPasswordConfirmInput = etPasswordConfirmInput;
    this.etPasswordInput = etPasswordInput;
    this.progressBar = progressBar;
    this.tvPassError = tvPassError;
    this.tvPasswordConfirmError = tvPasswordConfirmError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from XML are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout parameters but never attaches here. When asked, addView below
    // does the attaching, so the root handed to bind is always the layout's own root and never the
    // parent.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // In this labelled block, each failed lookup breaks out with id still holding the missing
    // view's ID, which skips the return.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.etPasswordConfirmInput;
      EditText etPasswordConfirmInput = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordConfirmInput == null) {
        break missingId;
      }

      id = R.id.etPasswordInput;
      EditText etPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordInput == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvPassError;
      TextView tvPassError = ViewBindings.findChildViewById(rootView, id);
      if (tvPassError == null) {
        break missingId;
      }

      id = R.id.tvPasswordConfirmError;
      TextView tvPasswordConfirmError = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordConfirmError == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, button,
          etPasswordConfirmInput, etPasswordInput, progressBar, tvPassError,
          tvPasswordConfirmError);
    }
    // getResourceName turns the ID into a package-qualified name. For example, a missing progress
    // bar gives a message ending in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
