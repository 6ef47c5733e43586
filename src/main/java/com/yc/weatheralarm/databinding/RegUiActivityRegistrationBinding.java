/*
 * Inflates or wraps the registration activity layout, exposing the root frame, the step container
 * and the nested toolbar binding. inflate hands the new root to bind. bind looks up each required
 * child in order, and the first absent one ends the lookup. Its resource name goes into the thrown
 * exception.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

/**
 * Holds the views of the reg_ui_activity_registration layout: the toolbar and the container of
 * the registration steps.
 */
public final class RegUiActivityRegistrationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout registrationContainerView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private RegUiActivityRegistrationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout registrationContainerView, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.registrationContainerView = registrationContainerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegUiActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegUiActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the root get layout params from the parent
    // without being added; adding happens below only on request.
    View root = inflater.inflate(R.layout.reg_ui_activity_registration, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegUiActivityRegistrationBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // Any break jumps to the throw after this block, so the constructor is reached only when every
    // required child exists.
    missingId: {
      id = R.id.registration_containerView;
      FrameLayout registrationContainerView = ViewBindings.findChildViewById(rootView, id);
      if (registrationContainerView == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so a missing toolbar is reported by its own name, not
      // the container's.
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is bound through its own binding class, so the field is typed as
      // ToolbarBinding rather than a plain view.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new RegUiActivityRegistrationBinding((FrameLayout) rootView, registrationContainerView,
          binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
