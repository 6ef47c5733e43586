/*
 * Holds typed references to the views of the actionbar_customview_search layout. inflate builds
 * the view tree and passes its root to bind, which finds the search box by ID and pairs it with
 * the RelativeLayout root. bind can also be called directly on a view that was inflated elsewhere.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class ActionbarCustomviewSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SearchView idLocationSearchBox;

  private ActionbarCustomviewSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull SearchView idLocationSearchBox) {
    this.rootView = rootView;
    this.idLocationSearchBox = idLocationSearchBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarCustomviewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarCustomviewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. When attachToParent is
    // true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.actionbar_customview_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarCustomviewSearchBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // Breaking out of this block skips the return and reports the ID last assigned as missing.
    missingId: {
      id = R.id.idLocationSearchBox;
      // ViewBindings.findChildViewById is used here as the child lookup by id under rootView; a null result is treated as
      // a missing view.
      SearchView idLocationSearchBox = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (idLocationSearchBox == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new ActionbarCustomviewSearchBinding((RelativeLayout) rootView, idLocationSearchBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
