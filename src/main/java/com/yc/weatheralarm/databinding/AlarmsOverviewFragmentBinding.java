/*
 * Binds the alarms_overview_fragment layout: a ConstraintLayout root containing a floating action
 * button, a RecyclerView and a WASwipeRefreshLayout. Both inflate overloads end in bind, and bind
 * can also wrap a root inflated elsewhere. The three children are looked up by id in order, and
 * the first absent one becomes a NullPointerException carrying its resource name. A returned
 * binding therefore holds all three children.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.WASwipeRefreshLayout;

public final class AlarmsOverviewFragmentBinding implements ViewBinding {
  @NonNull
  public final FloatingActionButton personalAlarmsFloatingActionButton;

  @NonNull
  public final RecyclerView personalAlarmsRecyclerView;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WASwipeRefreshLayout swipeRefreshLayout;

  private AlarmsOverviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton personalAlarmsFloatingActionButton,
      @NonNull RecyclerView personalAlarmsRecyclerView,
      @NonNull WASwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.personalAlarmsFloatingActionButton = personalAlarmsFloatingActionButton;
    this.personalAlarmsRecyclerView = personalAlarmsRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static AlarmsOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmsOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater only borrows parent's layout params. Attaching happens in
    // the branch below, which throws on a null parent.
    View root = inflater.inflate(R.layout.alarms_overview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmsOverviewFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step records the id it is about to search, which lets the shared throw after the block
    // report the right view.
    missingId: {
      id = R.id.personalAlarmsFloatingActionButton;
      FloatingActionButton personalAlarmsFloatingActionButton =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmsFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.personalAlarmsRecyclerView;
      RecyclerView personalAlarmsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (personalAlarmsRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The cast assumes the view under this id is a WASwipeRefreshLayout. A view of a different
      // type throws ClassCastException instead of the missing-view exception.
      WASwipeRefreshLayout swipeRefreshLayout = (WASwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found.
      return new AlarmsOverviewFragmentBinding((ConstraintLayout) rootView,
          personalAlarmsFloatingActionButton, personalAlarmsRecyclerView, swipeRefreshLayout);
    }
    // For example, a layout without the RecyclerView passes the button lookup, breaks at the
    // second step, and this line resolves R.id.personalAlarmsRecyclerView to its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
