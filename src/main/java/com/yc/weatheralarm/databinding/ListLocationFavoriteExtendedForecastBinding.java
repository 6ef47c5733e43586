/*
 * Gives typed access to the four child views of the list_location_favorite_extended_forecast
 * layout under its LinearLayout root. inflate builds the tree and calls bind. bind looks up each
 * child by ID in a fixed order and stops at the first one missing, so an instance always holds all
 * four views non-null.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.helpers.DetailForecastBuilder;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class ListLocationFavoriteExtendedForecastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DetailForecastBuilder idDetailedForecastView;

  @NonNull
  public final LinearLayout idForecastHeaderView;

  @NonNull
  public final ExtendedTextView idForecastTitle;

  @NonNull
  public final LinearLayout idLocationDetailedForecastContentContainer;

  /**
   * Private, so an instance can only come from bind, after every reference passed here has been
   * null-checked.
   */
  private ListLocationFavoriteExtendedForecastBinding(@NonNull LinearLayout rootView,
      @NonNull DetailForecastBuilder idDetailedForecastView,
      @NonNull LinearLayout idForecastHeaderView, @NonNull ExtendedTextView idForecastTitle,
      @NonNull LinearLayout idLocationDetailedForecastContentContainer) {
    this.rootView = rootView;
    this.idDetailedForecastView = idDetailedForecastView;
    this.idForecastHeaderView = idForecastHeaderView;
    this.idForecastTitle = idForecastTitle;
    this.idLocationDetailedForecastContentContainer = idLocationDetailedForecastContentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLocationFavoriteExtendedForecastBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLocationFavoriteExtendedForecastBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here, and the view is attached afterwards.
    // Passing attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.list_location_favorite_extended_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLocationFavoriteExtendedForecastBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before testing its result, so a break leaves id naming exactly the view
    // that failed. If the title and the header were both missing, the message would name the
    // header, because it is checked first.
    missingId: {
      id = R.id.idDetailedForecastView;
      DetailForecastBuilder idDetailedForecastView = (DetailForecastBuilder) ViewBindings.findChildViewById(rootView, id);
      if (idDetailedForecastView == null) {
        break missingId;
      }

      id = R.id.idForecastHeaderView;
      LinearLayout idForecastHeaderView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idForecastHeaderView == null) {
        break missingId;
      }

      id = R.id.idForecastTitle;
      ExtendedTextView idForecastTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idForecastTitle == null) {
        break missingId;
      }

      id = R.id.idLocationDetailedForecastContentContainer;
      // Unlike the alarms list binding, this container is searched for among the root's children
      // rather than taken to be the root, so it must be a distinct view below the root.
      LinearLayout idLocationDetailedForecastContentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idLocationDetailedForecastContentContainer == null) {
        break missingId;
      }

      return new ListLocationFavoriteExtendedForecastBinding((LinearLayout) rootView,
          idDetailedForecastView, idForecastHeaderView, idForecastTitle,
          idLocationDetailedForecastContentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
