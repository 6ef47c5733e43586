/*
 * Binds the profile intro layout under its FrameLayout root, finding the close image, both
 * buttons, the intro container and the animation explanation text by ID. Inflation passes through
 * bind, which checks them in that order. bind throws a NullPointerException naming the first ID
 * not found, so a layout edit that drops or renames one fails at bind time rather than later at
 * use.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

/**
 * Holds the views of the activity_profile_intro layout: the intro texts, the Google sign-in and
 * other options buttons and the close button.
 */
public final class ActivityProfileIntroBinding implements ViewBinding {
  /**
   * This root is a FrameLayout, unlike the LinearLayout roots of the account forms, so getRoot
   * returns FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnClose is an ImageView, not a Button, matching the view class used in the layout.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnGoogleSignIn;

  @NonNull
  public final Button btnOtherOptions;

  @NonNull
  public final LinearLayout introContainer;

  @NonNull
  public final TextView tvAnimationExplanation;

  /**
   * Private; bind is the only caller, and only once all five views are found.
   */
  private ActivityProfileIntroBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnGoogleSignIn, @NonNull Button btnOtherOptions,
      @NonNull LinearLayout introContainer, @NonNull TextView tvAnimationExplanation) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGoogleSignIn = btnGoogleSignIn;
    this.btnOtherOptions = btnOtherOptions;
    this.introContainer = introContainer;
    this.tvAnimationExplanation = tvAnimationExplanation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate does not attach. addView below does so when attachToParent is true, so bind receives
    // the layout root.
    View root = inflater.inflate(R.layout.activity_profile_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileIntroBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // Each absent view breaks out here with id set to its ID, so the exception below names it.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnGoogleSignIn;
      Button btnGoogleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleSignIn == null) {
        break missingId;
      }

      id = R.id.btnOtherOptions;
      Button btnOtherOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherOptions == null) {
        break missingId;
      }

      id = R.id.introContainer;
      LinearLayout introContainer = ViewBindings.findChildViewById(rootView, id);
      if (introContainer == null) {
        break missingId;
      }

      id = R.id.tvAnimationExplanation;
      TextView tvAnimationExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimationExplanation == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ActivityProfileIntroBinding((FrameLayout) rootView, btnClose, btnGoogleSignIn,
          btnOtherOptions, introContainer, tvAnimationExplanation);
    }
    // getResourceName gives a package-qualified name; a missing sign-in button, for example, gives
    // a message ending in id/btnGoogleSignIn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
