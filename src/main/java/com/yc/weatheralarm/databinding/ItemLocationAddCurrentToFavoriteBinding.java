/*
 * Binds a layout whose root is an AddCurrentLocationToFavorite view. bind looks up no children. It
 * casts the root and stores it twice, as the root and as idAddCurrentLocationToFavorite, so both
 * references point at the same view.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.AddCurrentLocationToFavorite;

public final class ItemLocationAddCurrentToFavoriteBinding implements ViewBinding {
  @NonNull
  private final AddCurrentLocationToFavorite rootView;

  @NonNull
  public final AddCurrentLocationToFavorite idAddCurrentLocationToFavorite;

  private ItemLocationAddCurrentToFavoriteBinding(@NonNull AddCurrentLocationToFavorite rootView,
      @NonNull AddCurrentLocationToFavorite idAddCurrentLocationToFavorite) {
    this.rootView = rootView;
    this.idAddCurrentLocationToFavorite = idAddCurrentLocationToFavorite;
  }

  @NonNull
  public AddCurrentLocationToFavorite getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationAddCurrentToFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationAddCurrentToFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_location_add_current_to_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationAddCurrentToFavoriteBinding bind(@NonNull View rootView) {
    // Null is rejected up front with a NullPointerException labeled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the inflated root is any other view class, this cast throws ClassCastException; there is
    // no missing-ID message in this path.
    AddCurrentLocationToFavorite idAddCurrentLocationToFavorite = (AddCurrentLocationToFavorite) rootView;

    return new ItemLocationAddCurrentToFavoriteBinding((AddCurrentLocationToFavorite) rootView, idAddCurrentLocationToFavorite);
  }
}
