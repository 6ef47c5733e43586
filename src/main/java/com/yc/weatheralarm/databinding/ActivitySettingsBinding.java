/*
 * Binds the settings layout to its RecyclerView list and its RelativeLayout root. inflate builds
 * R.layout.activity_settings and forwards the root to bind. bind requires the list child and
 * reports its resource name in a NullPointerException when it is absent.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView idSettingsList;

  /**
   * Alias of rootView and of what getRootLayout returns; bind uses the cast root for both.
   */
  @NonNull
  public final RelativeLayout settingsContainer;

  private ActivitySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView idSettingsList, @NonNull RelativeLayout settingsContainer) {
    this.rootView = rootView;
    this.idSettingsList = idSettingsList;
    this.settingsContainer = settingsContainer;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.idSettingsList;
      RecyclerView idSettingsList = ViewBindings.findChildViewById(rootView, id);
      if (idSettingsList == null) {
        break missingId;
      }

      // A root of another layout type fails here with ClassCastException, after the list lookup
      // has already passed.
      RelativeLayout settingsContainer = (RelativeLayout) rootView;

      return new ActivitySettingsBinding((RelativeLayout) rootView, idSettingsList, settingsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
