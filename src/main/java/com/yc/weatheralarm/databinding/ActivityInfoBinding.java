/*
 * Binds the activity_info layout: a RelativeLayout root, exposed both by getRoot and as
 * infoRootView, and a RecyclerView child at idInfoList. Bind resolves that child and throws,
 * naming it, when it is absent.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class ActivityInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the view is bound. No adapter or layout manager is set here, so the caller must supply
   * them.
   */
  @NonNull
  public final RecyclerView idInfoList;

  @NonNull
  public final RelativeLayout infoRootView;

  private ActivityInfoBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView idInfoList,
      @NonNull RelativeLayout infoRootView) {
    this.rootView = rootView;
    this.idInfoList = idInfoList;
    this.infoRootView = infoRootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only contributes layout params. Attaching is done separately, so bind gets this
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.idInfoList;
      RecyclerView idInfoList = ViewBindings.findChildViewById(rootView, R.id.idInfoList);
      if (idInfoList == null) {
        break missingId;
      }

      // The root is cast only after idInfoList was found. If the root isn't a RelativeLayout,
      // ClassCastException is thrown.
      RelativeLayout infoRootView = (RelativeLayout) rootView;

      return new ActivityInfoBinding((RelativeLayout) rootView, idInfoList, infoRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
