/*
 * Wraps the activity_detail layout, whose FrameLayout root needs no child lookups. Both
 * idLocationActivityContainer and getRoot refer to that same root view.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;

public final class ActivityDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout idLocationActivityContainer;

  private ActivityDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout idLocationActivityContainer) {
    this.rootView = rootView;
    this.idLocationActivityContainer = idLocationActivityContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No lookup would fail first here, so rootView is null-checked explicitly before the cast. A
   * root of another type throws ClassCastException rather than a missing-view error.
   */
  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout idLocationActivityContainer = (FrameLayout) rootView;

    return new ActivityDetailBinding((FrameLayout) rootView, idLocationActivityContainer);
  }
}
