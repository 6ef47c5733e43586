/*
 * Binds the navigation_drawer layout: a DrawerLayout root, also exposed as idNavigationDrawer,
 * that holds a ListView for the left drawer. inflate builds the layout and calls bind, which
 * requires the list to be present.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

@SuppressWarnings("all")
public final class NavigationDrawerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final DrawerLayout idNavigationDrawer;

  @NonNull
  public final ListView leftDrawer;

  private NavigationDrawerBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout idNavigationDrawer, @NonNull ListView leftDrawer) {
    this.rootView = rootView;
    this.idNavigationDrawer = idNavigationDrawer;
    this.leftDrawer = leftDrawer;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. The root is added to it by hand when requested, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerBinding bind(@NonNull View rootView) {
    DrawerLayout idNavigationDrawer = (DrawerLayout) rootView;

    int id;
    missingId: {
      // The resource id is left_drawer while the field is leftDrawer, so a rename of the id in the
      // layout must be matched here.
      id = R.id.left_drawer;
      ListView leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      return new NavigationDrawerBinding((DrawerLayout) rootView, idNavigationDrawer, leftDrawer);
    }
    // On this path id can only be left_drawer, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
