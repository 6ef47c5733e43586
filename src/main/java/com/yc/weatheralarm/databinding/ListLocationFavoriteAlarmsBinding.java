/*
 * Gives typed access to the list_location_favorite_alarms layout: its root LinearLayout and the
 * RecyclerView inside it. Both inflate overloads build the view tree and pass it to bind, which
 * either returns a filled binding or throws an exception naming the missing ID.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class ListLocationFavoriteAlarmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView idAlarmFavoriteListView;

  @NonNull
  public final LinearLayout idLocationAlarmListContentContainer;

  private ListLocationFavoriteAlarmsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView idAlarmFavoriteListView,
      @NonNull LinearLayout idLocationAlarmListContentContainer) {
    this.rootView = rootView;
    this.idAlarmFavoriteListView = idAlarmFavoriteListView;
    this.idLocationAlarmListContentContainer = idLocationAlarmListContentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLocationFavoriteAlarmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLocationFavoriteAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, and attaching is done below. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_location_favorite_alarms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLocationFavoriteAlarmsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.idAlarmFavoriteListView;
      RecyclerView idAlarmFavoriteListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (idAlarmFavoriteListView == null) {
        break missingId;
      }

      // The container is the root itself, so both fields refer to one object. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout idLocationAlarmListContentContainer = (LinearLayout) rootView;

      return new ListLocationFavoriteAlarmsBinding((LinearLayout) rootView, idAlarmFavoriteListView,
          idLocationAlarmListContentContainer);
    }
    // This is reached only by break, so id is the ID whose lookup returned null, and the message
    // shows it by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
