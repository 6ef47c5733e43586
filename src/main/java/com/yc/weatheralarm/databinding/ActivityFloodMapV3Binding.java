/*
 * Binds the activity_flood_map_v3 layout, whose FrameLayout root must contain a NoConnectionWidget
 * at idInfoWidget. Inflate builds the tree, and bind resolves that one child or throws with its
 * resource name.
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

public final class ActivityFloodMapV3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NoConnectionWidget idInfoWidget;

  private ActivityFloodMapV3Binding(@NonNull FrameLayout rootView,
      @NonNull NoConnectionWidget idInfoWidget) {
    this.rootView = rootView;
    this.idInfoWidget = idInfoWidget;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFloodMapV3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root lacks parent-derived layout params and stays detached until
    // the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloodMapV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_flood_map_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A binding is returned only when idInfoWidget resolves. On a null lookup, control falls past
   * the labelled block into the error path.
   */
  @NonNull
  public static ActivityFloodMapV3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.idInfoWidget;
      NoConnectionWidget idInfoWidget = ViewBindings.findChildViewById(rootView, R.id.idInfoWidget);
      if (idInfoWidget == null) {
        break missingId;
      }

      return new ActivityFloodMapV3Binding((FrameLayout) rootView, idInfoWidget);
    }
    // getResourceName turns the numeric id into a package:id/idInfoWidget style name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
