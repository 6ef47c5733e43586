/*
 * Gives typed access to the views of the fragment_dashboard layout, whose root is a
 * RelativeLayout. Callers either inflate or pass an existing root to bind. bind checks the six
 * child views in order and throws on the first one not found, then builds an instance whose fields
 * are all non-null.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.NoConnectionWidget;
import com.yc.weatheralarm.view.WASwipeRefreshLayout;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView bottomSheet;

  @NonNull
  public final FloatingActionButton idAddFavoritesButton;

  @NonNull
  public final NoConnectionWidget idInfoWidget;

  @NonNull
  public final WASwipeRefreshLayout idSwipeContainer;

  @NonNull
  public final LinearLayout loader;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView bottomSheet, @NonNull FloatingActionButton idAddFavoritesButton,
      @NonNull NoConnectionWidget idInfoWidget, @NonNull WASwipeRefreshLayout idSwipeContainer,
      @NonNull LinearLayout loader, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.idAddFavoritesButton = idAddFavoritesButton;
    this.idInfoWidget = idInfoWidget;
    this.idSwipeContainer = idSwipeContainer;
    this.loader = loader;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own root. Attaching happens
    // below only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Each break lands after this block with id still naming the view just searched for. For
    // example, a layout without the loader gives a message ending in id/loader.
    missingId: {
      id = R.id.bottomSheet;
      ComposeView bottomSheet = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.idAddFavoritesButton;
      FloatingActionButton idAddFavoritesButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (idAddFavoritesButton == null) {
        break missingId;
      }

      id = R.id.idInfoWidget;
      NoConnectionWidget idInfoWidget = (NoConnectionWidget) ViewBindings.findChildViewById(rootView, id);
      if (idInfoWidget == null) {
        break missingId;
      }

      id = R.id.idSwipeContainer;
      WASwipeRefreshLayout idSwipeContainer = (WASwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (idSwipeContainer == null) {
        break missingId;
      }

      id = R.id.loader;
      LinearLayout loader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All six lookups are required and there are no optional views, so no field of the result
      // can be null.
      return new FragmentDashboardBinding((RelativeLayout) rootView, bottomSheet,
          idAddFavoritesButton, idInfoWidget, idSwipeContainer, loader, recyclerView);
    }
    // Converts the numeric ID into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
