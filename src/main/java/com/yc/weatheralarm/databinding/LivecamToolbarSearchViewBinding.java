/*
 * Gives typed access to the livecam_toolbar_search_view layout: a DispatchImeLayout root wrapping
 * one AndroidX SearchView. inflate builds the tree, and bind checks that the search box exists
 * before wrapping both.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.DispatchImeLayout;

public final class LivecamToolbarSearchViewBinding implements ViewBinding {
  @NonNull
  private final DispatchImeLayout rootView;

  @NonNull
  public final SearchView idLocationSearchBox;

  private LivecamToolbarSearchViewBinding(@NonNull DispatchImeLayout rootView,
      @NonNull SearchView idLocationSearchBox) {
    this.rootView = rootView;
    this.idLocationSearchBox = idLocationSearchBox;
  }

  @Override
  @NonNull
  public DispatchImeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivecamToolbarSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivecamToolbarSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    // Otherwise, a given parent only sets layout params.
    View root = inflater.inflate(R.layout.livecam_toolbar_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivecamToolbarSearchViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.idLocationSearchBox;
      // The cast expects the AndroidX appcompat SearchView, not the platform one. Another type
      // with this ID throws ClassCastException.
      SearchView idLocationSearchBox = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (idLocationSearchBox == null) {
        break missingId;
      }

      // The root must be a DispatchImeLayout or the cast throws. It is not looked up, since child
      // lookup searches only below it.
      return new LivecamToolbarSearchViewBinding((DispatchImeLayout) rootView, idLocationSearchBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
