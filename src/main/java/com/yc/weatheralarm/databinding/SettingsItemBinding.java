/*
 * Binds the settings_item layout. inflate builds the view tree and passes it to bind, which looks
 * up an AppCompatImageView, a SwitchCompat and two ExtendedTextViews under a RelativeLayout root.
 * settingsItemContainer is not looked up; it is the root itself, so it and rootView always refer
 * to one object.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class SettingsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImageView;

  @NonNull
  public final SwitchCompat cbSetting;

  /**
   * Same object as rootView, set from the root in bind rather than found among its children.
   */
  @NonNull
  public final RelativeLayout settingsItemContainer;

  @NonNull
  public final ExtendedTextView subtitleTextView;

  @NonNull
  public final ExtendedTextView titleTextView;

  private SettingsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView arrowImageView, @NonNull SwitchCompat cbSetting,
      @NonNull RelativeLayout settingsItemContainer, @NonNull ExtendedTextView subtitleTextView,
      @NonNull ExtendedTextView titleTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.cbSetting = cbSetting;
    this.settingsItemContainer = settingsItemContainer;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first view that cannot be found, leaving its id in id for the message. For
   * example, a layout with no cbSetting fails right after arrowImageView is found, and the message
   * names cbSetting.
   */
  @NonNull
  public static SettingsItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.arrowImageView;
      AppCompatImageView arrowImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.arrowImageView);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.cbSetting;
      SwitchCompat cbSetting = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.cbSetting);
      if (cbSetting == null) {
        break missingId;
      }

      // The root cast needs no lookup and cannot leave a view missing, so it sits between lookups
      // without touching id. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.subtitleTextView;
      ExtendedTextView subtitleTextView = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.subtitleTextView);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      ExtendedTextView titleTextView = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.titleTextView);
      if (titleTextView == null) {
        break missingId;
      }

      // root and the first argument are the same RelativeLayout, which is how
      // settingsItemContainer and rootView end up identical.
      return new SettingsItemBinding((RelativeLayout) rootView, arrowImageView, cbSetting, root,
          subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
