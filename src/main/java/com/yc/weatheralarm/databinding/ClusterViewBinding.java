/*
 * Binds the cluster_view layout: a LinearLayout root and one TextView, amu_text. Either inflate
 * call ends in bind. bind throws a NullPointerException naming amu_text if that child is absent,
 * and otherwise stores the root both as rootView and as parent.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class ClusterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amuText;

  /**
   * Despite its name this is the layout's own root, not the container passed to inflate; it equals
   * getRoot().
   */
  @NonNull
  public final LinearLayout parent;

  private ClusterViewBinding(@NonNull LinearLayout rootView, @NonNull TextView amuText,
      @NonNull LinearLayout parent) {
    this.rootView = rootView;
    this.amuText = amuText;
    this.parent = parent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClusterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClusterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cluster_view, parent, false);
    // Requires a non-null parent argument whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClusterViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can be named in the exception.
    int id;
    missingId: {
      id = R.id.amu_text;
      TextView amuText = ViewBindings.findChildViewById(rootView, R.id.amu_text);
      if (amuText == null) {
        break missingId;
      }

      // This local is the cast root and is unrelated to inflate's parent argument of the same
      // name.
      LinearLayout parent = (LinearLayout) rootView;

      return new ClusterViewBinding((LinearLayout) rootView, amuText, parent);
    }
    // Only a missing amu_text can reach here, so that is the id named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
