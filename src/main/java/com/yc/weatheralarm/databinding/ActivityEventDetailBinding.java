/*
 * Binds the activity_event_detail layout: a FrameLayout root that also serves as
 * idEventActivityContainer, plus one NoConnectionWidget child found by id. Bind returns the
 * binding only when that child exists; otherwise it throws, naming the child's id.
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

public final class ActivityEventDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final FrameLayout idEventActivityContainer;

  @NonNull
  public final NoConnectionWidget idEventInfoWidget;

  private ActivityEventDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout idEventActivityContainer,
      @NonNull NoConnectionWidget idEventInfoWidget) {
    this.rootView = rootView;
    this.idEventActivityContainer = idEventActivityContainer;
    this.idEventInfoWidget = idEventInfoWidget;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before the lookup, so a root that isn't a FrameLayout fails with
      // ClassCastException before a missing child could be reported.
      FrameLayout idEventActivityContainer = (FrameLayout) rootView;

      id = R.id.idEventInfoWidget;
      // The search covers only views below rootView. A NoConnectionWidget that was itself the root
      // would not be found and would lead to the missing-view error.
      NoConnectionWidget idEventInfoWidget = ViewBindings.findChildViewById(rootView, R.id.idEventInfoWidget);
      if (idEventInfoWidget == null) {
        break missingId;
      }

      return new ActivityEventDetailBinding((FrameLayout) rootView, idEventActivityContainer,
          idEventInfoWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
