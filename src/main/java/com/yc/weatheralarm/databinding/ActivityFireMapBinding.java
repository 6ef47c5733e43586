/*
 * Binds the activity_fire_map layout: a FrameLayout root whose single required child,
 * idInfoWidget, is a NoConnectionWidget. Inflate passes the new tree to bind, which throws naming
 * idInfoWidget when that child is absent.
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
import com.yc.weatheralarm.view.NoConnectionWidget;

public final class ActivityFireMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view at this id must be a NoConnectionWidget or a subclass; otherwise the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final NoConnectionWidget idInfoWidget;

  private ActivityFireMapBinding(@NonNull FrameLayout rootView,
      @NonNull NoConnectionWidget idInfoWidget) {
    this.rootView = rootView;
    this.idInfoWidget = idInfoWidget;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFireMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFireMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. Attaching is done below, so bind receives this layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_fire_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFireMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.idInfoWidget;
      NoConnectionWidget idInfoWidget = ViewBindings.findChildViewById(rootView, R.id.idInfoWidget);
      if (idInfoWidget == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the child has been found.
      return new ActivityFireMapBinding((FrameLayout) rootView, idInfoWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
