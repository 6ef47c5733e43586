/*
 * Binds the textview_baloon layout, whose root is itself a MapBalloonTextView, so no child lookup
 * takes place. inflate builds the view and bind wraps it.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.maps.MapBalloonTextView;

public final class TextviewBaloonBinding implements ViewBinding {
  @NonNull
  private final MapBalloonTextView rootView;

  /**
   * tv1 and rootView hold the same MapBalloonTextView; bind passes the root for both.
   */
  @NonNull
  public final MapBalloonTextView tv1;

  private TextviewBaloonBinding(@NonNull MapBalloonTextView rootView,
      @NonNull MapBalloonTextView tv1) {
    this.rootView = rootView;
    this.tv1 = tv1;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public MapBalloonTextView getRootView() {
    return rootView;
  }

  @NonNull
  public static TextviewBaloonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewBaloonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.textview_baloon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with message rootView for a null argument and ClassCastException
   * for a root of any other type. Nothing is searched by id, so no missing-view error is possible.
   */
  @NonNull
  public static TextviewBaloonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MapBalloonTextView tv1 = (MapBalloonTextView) rootView;
    return new TextviewBaloonBinding((MapBalloonTextView) rootView, tv1);
  }
}
