/*
 * Binds the appearance mode picker, a LinearLayout holding three AppearanceItem rows for dark,
 * light and system. bind resolves them in that order and fails with the first missing ID; the
 * inflate overloads load the picker layout and pass its root to bind.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.AppearanceItem;


public final class AppearanceModeLayoutBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the three rows is a custom view cast directly from the looked-up child; a child with a
   * matching ID but another type throws ClassCastException.
   */
  @NonNull
  public final AppearanceItem dark;

  @NonNull
  public final AppearanceItem light;

  @NonNull
  public final AppearanceItem system;

  private AppearanceModeLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppearanceItem dark,
      @NonNull AppearanceItem light, @NonNull AppearanceItem system) {
    this.rootView = rootView;
    this.dark = dark;
    this.light = light;
    this.system = system;
  }

  @NonNull
  public static AppearanceModeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Reassigning id before each lookup lets the exception name the right view: with dark
      // present and light absent, id is R.id.light when the block is left.
      id = R.id.dark;
      AppearanceItem dark = (AppearanceItem) ViewBindings.findChildViewById(rootView, R.id.dark);
      if (dark != null) {
        id = R.id.light;
        AppearanceItem light = (AppearanceItem) ViewBindings.findChildViewById(rootView, R.id.light);
        if (light != null) {
          id = R.id.system;
          AppearanceItem system = (AppearanceItem) ViewBindings.findChildViewById(rootView, R.id.system);
          if (system != null) {
            return new AppearanceModeLayoutBinding((LinearLayout) rootView, dark, light, system);
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AppearanceModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppearanceModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root as the picker's own LinearLayout, which bind then casts.
    View root = inflater.inflate(R.layout.appearance_mode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
