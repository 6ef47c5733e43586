/*
 * Binds the button_show_on_map layout, whose FrameLayout root holds a RoundedImageView, to typed
 * fields. bind makes one lookup, bsom_map_image_view, and throws with its resource name if that
 * view is absent. Otherwise the root is cast and stored twice, as rootView and as idShowOnMap.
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
import com.yc.weatheralarm.view.RoundedImageView;

public final class ButtonShowOnMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView bsomMapImageView;

  /**
   * The root view itself, not a child; it is the same object getRoot() returns.
   */
  @NonNull
  public final FrameLayout idShowOnMap;

  private ButtonShowOnMapBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView bsomMapImageView, @NonNull FrameLayout idShowOnMap) {
    this.rootView = rootView;
    this.bsomMapImageView = bsomMapImageView;
    this.idShowOnMap = idShowOnMap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonShowOnMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonShowOnMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only gives the root its layout parameters.
    View root = inflater.inflate(R.layout.button_show_on_map, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonShowOnMapBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can be named in the exception.
    int id;
    missingId: {
      id = R.id.bsom_map_image_view;
      RoundedImageView bsomMapImageView = ViewBindings.findChildViewById(rootView, R.id.bsom_map_image_view);
      if (bsomMapImageView == null) {
        break missingId;
      }

      // id is not updated for this cast, so a root of the wrong type fails with
      // ClassCastException, not the missing-view message.
      FrameLayout idShowOnMap = (FrameLayout) rootView;

      return new ButtonShowOnMapBinding((FrameLayout) rootView, bsomMapImageView, idShowOnMap);
    }
    // Only the map image lookup can lead here, so the message always names bsom_map_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
