/*
 * Binds the storm map layout, whose FrameLayout root holds one required NoConnectionWidget child.
 * inflate creates R.layout.activity_storm_map and hands its root to bind. bind looks up the widget
 * and throws a NullPointerException naming its resource id if it is missing.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.NoConnectionWidget;

public final class ActivityStormMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NoConnectionWidget idInfoWidget;

  private ActivityStormMapBinding(@NonNull FrameLayout rootView,
      @NonNull NoConnectionWidget idInfoWidget) {
    this.rootView = rootView;
    this.idInfoWidget = idInfoWidget;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityStormMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStormMapBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true the view is added to parent here, so parent
    // must not be null in that case.
    View root = inflater.inflate(R.layout.activity_storm_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStormMapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.idInfoWidget;
      NoConnectionWidget idInfoWidget = ViewBindings.findChildViewById(rootView, id);
      if (idInfoWidget == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup, so a missing widget is reported before a root
      // of the wrong type would be.
      return new ActivityStormMapBinding((FrameLayout) rootView, idInfoWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
