/*
 * Wraps the app_start_fragment layout so callers reach its views through eleven final public
 * fields instead of repeated lookups. Both inflate overloads hand the new tree to bind, and bind
 * can also be called on a tree inflated elsewhere. Every path ends in the private constructor, so
 * each field is set once and never reassigned. bind resolves the children by id in a fixed order
 * and stops at the first one absent, throwing with that id's resource name. The root must be a
 * RelativeLayout, and it also serves as mainContainer.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedButton;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class AppStartFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as mainContainer, because bind
   * passes the one cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appStartBackgroundImageView;

  @NonNull
  public final ExtendedTextView appStartFooterText;

  @NonNull
  public final ExtendedTextView appstartSubtitle;

  @NonNull
  public final ExtendedTextView appstartTitle;

  @NonNull
  public final AppCompatImageView arrowImageView;

  @NonNull
  public final ExtendedButton btnNext;

  @NonNull
  public final RelativeLayout idButton;

  @NonNull
  public final ImageView logoImageView;

  /**
   * Not looked up by id: bind stores the root view itself here, so this equals getRoot().
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final ProgressBar showProgress;

  @NonNull
  public final FrameLayout whiteFrame;

  /**
   * Private so instances come only from bind, which has already checked that every looked-up
   * argument was found.
   */
  private AppStartFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appStartBackgroundImageView, @NonNull ExtendedTextView appStartFooterText,
      @NonNull ExtendedTextView appstartSubtitle, @NonNull ExtendedTextView appstartTitle,
      @NonNull AppCompatImageView arrowImageView, @NonNull ExtendedButton btnNext,
      @NonNull RelativeLayout idButton, @NonNull ImageView logoImageView,
      @NonNull RelativeLayout mainContainer, @NonNull ProgressBar showProgress,
      @NonNull FrameLayout whiteFrame) {
    this.rootView = rootView;
    this.appStartBackgroundImageView = appStartBackgroundImageView;
    this.appStartFooterText = appStartFooterText;
    this.appstartSubtitle = appstartSubtitle;
    this.appstartTitle = appstartTitle;
    this.arrowImageView = arrowImageView;
    this.btnNext = btnNext;
    this.idButton = idButton;
    this.logoImageView = logoImageView;
    this.mainContainer = mainContainer;
    this.showProgress = showProgress;
    this.whiteFrame = whiteFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppStartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is returned detached and the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppStartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than parent; parent only supplies layout parameters for that root, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.app_start_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppStartFragmentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can be named in the exception.
    int id;
    // Labelled block: any failed lookup breaks out to the throw after it, and only a complete set
    // of views reaches the return inside. Example: if btnNext is absent, id was last set to
    // R.id.btnNext, so the message names that id and the five views already found are dropped.
    missingId: {
      id = R.id.app_start_background_image_view;
      // findChildViewById searches below rootView, so each child is found whatever its depth in
      // the tree.
      ImageView appStartBackgroundImageView = ViewBindings.findChildViewById(rootView, R.id.app_start_background_image_view);
      if (appStartBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.appStartFooterText;
      ExtendedTextView appStartFooterText = ViewBindings.findChildViewById(rootView, R.id.appStartFooterText);
      if (appStartFooterText == null) {
        break missingId;
      }

      id = R.id.appstartSubtitle;
      ExtendedTextView appstartSubtitle = ViewBindings.findChildViewById(rootView, R.id.appstartSubtitle);
      if (appstartSubtitle == null) {
        break missingId;
      }

      id = R.id.appstart_title;
      ExtendedTextView appstartTitle = ViewBindings.findChildViewById(rootView, R.id.appstart_title);
      if (appstartTitle == null) {
        break missingId;
      }

      id = R.id.arrowImageView;
      AppCompatImageView arrowImageView = ViewBindings.findChildViewById(rootView, R.id.arrowImageView);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ExtendedButton btnNext = ViewBindings.findChildViewById(rootView, R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.idButton;
      RelativeLayout idButton = ViewBindings.findChildViewById(rootView, R.id.idButton);
      if (idButton == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, R.id.logoImageView);
      if (logoImageView == null) {
        break missingId;
      }

      // The root is cast without a lookup and without updating id; a root of another type throws
      // ClassCastException here rather than the missing-view exception.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.show_progress;
      ProgressBar showProgress = ViewBindings.findChildViewById(rootView, R.id.show_progress);
      if (showProgress == null) {
        break missingId;
      }

      id = R.id.whiteFrame;
      FrameLayout whiteFrame = ViewBindings.findChildViewById(rootView, R.id.whiteFrame);
      if (whiteFrame == null) {
        break missingId;
      }

      return new AppStartFragmentBinding((RelativeLayout) rootView, appStartBackgroundImageView,
          appStartFooterText, appstartSubtitle, appstartTitle, arrowImageView, btnNext, idButton,
          logoImageView, mainContainer, showProgress, whiteFrame);
    }
    // getResourceName gives the full package:id/entry form, so the message identifies the exact id
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a mismatch between the layout and this class surface at bind time, not
    // later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
