/*
 * Wraps a drawer subheader layout whose root is a LinearLayout and whose three ImageViews are
 * exposed as final fields. Both inflate overloads funnel into bind, which looks up every child by
 * id and throws on the first one absent, so the private constructor only ever receives non-null
 * views. getRoot returns the root for the caller to place or display.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class DrawerSubheaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView drawerSubHeaderInfo;

  @NonNull
  public final ImageView drawerSubHeaderSettings;

  @NonNull
  public final ImageView drawerSubHeaderShare;

  private DrawerSubheaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView drawerSubHeaderInfo, @NonNull ImageView drawerSubHeaderSettings,
      @NonNull ImageView drawerSubHeaderShare) {
    this.rootView = rootView;
    this.drawerSubHeaderInfo = drawerSubHeaderInfo;
    this.drawerSubHeaderSettings = drawerSubHeaderSettings;
    this.drawerSubHeaderShare = drawerSubHeaderShare;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerSubheaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes yield no LayoutParams, and the returned
    // root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerSubheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.drawer_subheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerSubheaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing, keeping its id.
    int id;
    missingId: {
      id = R.id.drawerSubHeaderInfo;
      ImageView drawerSubHeaderInfo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.drawerSubHeaderInfo);
      if (drawerSubHeaderInfo == null) {
        break missingId;
      }

      id = R.id.drawerSubHeaderSettings;
      ImageView drawerSubHeaderSettings = (ImageView) ViewBindings.findChildViewById(rootView, R.id.drawerSubHeaderSettings);
      if (drawerSubHeaderSettings == null) {
        break missingId;
      }

      id = R.id.drawerSubHeaderShare;
      ImageView drawerSubHeaderShare = (ImageView) ViewBindings.findChildViewById(rootView, R.id.drawerSubHeaderShare);
      if (drawerSubHeaderShare == null) {
        break missingId;
      }

      return new DrawerSubheaderBinding((LinearLayout) rootView, drawerSubHeaderInfo,
          drawerSubHeaderSettings, drawerSubHeaderShare);
    }
    // Reached only by break: if the info icon exists but the settings icon does not, id holds
    // R.id.drawerSubHeaderSettings, the share icon is never searched, and the message ends in
    // package:id/drawerSubHeaderSettings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
