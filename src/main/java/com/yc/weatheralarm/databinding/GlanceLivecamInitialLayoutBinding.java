/*
 * Wraps the glance_livecam_initial_layout root, which this binding exposes with no child views.
 * bind therefore only checks the given view for null and casts it to FrameLayout.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;

public final class GlanceLivecamInitialLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private GlanceLivecamInitialLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlanceLivecamInitialLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlanceLivecamInitialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.glance_livecam_initial_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlanceLivecamInitialLayoutBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView here, so this explicit check makes a null argument fail at
    // once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GlanceLivecamInitialLayoutBinding((FrameLayout) rootView);
  }
}
