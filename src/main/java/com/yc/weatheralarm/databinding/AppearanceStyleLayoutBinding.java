/*
 * Binds the appearance_style_layout view tree, a LinearLayout holding two AppearanceItem children,
 * classic and highcontrast. inflate creates the tree and passes its root to bind, which fails if
 * either child is absent.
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

public final class AppearanceStyleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppearanceItem classic;

  @NonNull
  public final AppearanceItem highcontrast;

  private AppearanceStyleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppearanceItem classic, @NonNull AppearanceItem highcontrast) {
    this.rootView = rootView;
    this.classic = classic;
    this.highcontrast = highcontrast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppearanceStyleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppearanceStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the view is added to parent only when attachToParent is true;
    // passing parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.appearance_style_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppearanceStyleLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its id.
    int id;
    // If classic is absent, id is left at its value and the message names it; highcontrast is
    // checked only after classic is found.
    missingId: {
      id = R.id.classic;
      AppearanceItem classic = ViewBindings.findChildViewById(rootView, id);
      if (classic == null) {
        break missingId;
      }

      id = R.id.highcontrast;
      AppearanceItem highcontrast = ViewBindings.findChildViewById(rootView, id);
      if (highcontrast == null) {
        break missingId;
      }

      // classic and highcontrast have the same type, so swapping them here would compile but swap
      // the fields; the cast requires the root to be a LinearLayout.
      return new AppearanceStyleLayoutBinding((LinearLayout) rootView, classic, highcontrast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
