/*
 * Binds the add-to-favourites layout, whose RelativeLayout root serves as the container and holds
 * one required title text view. inflate builds R.layout.add_cl_to_fav and passes the root to bind.
 * bind casts the root and then looks up the title, throwing a NullPointerException with the
 * title's resource name if it is absent.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class AddClToFavBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Alias of rootView; the root itself is the container, so no id lookup is made for it.
   */
  @NonNull
  public final RelativeLayout idAddContainer;

  @NonNull
  public final ExtendedTextView idWidgetTitle;

  private AddClToFavBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout idAddContainer, @NonNull ExtendedTextView idWidgetTitle) {
    this.rootView = rootView;
    this.idAddContainer = idAddContainer;
    this.idWidgetTitle = idWidgetTitle;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static AddClToFavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddClToFavBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_cl_to_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddClToFavBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when the title is present.
      RelativeLayout idAddContainer = (RelativeLayout) rootView;

      id = R.id.idWidgetTitle;
      ExtendedTextView idWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (idWidgetTitle == null) {
        break missingId;
      }

      return new AddClToFavBinding((RelativeLayout) rootView, idAddContainer, idWidgetTitle);
    }
    // id is always set by the time control reaches here, because the only break follows the title
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
