/*
 * Binds the live-cam list layout to its two required views, a sort menu and a RecyclerView.
 * inflate builds the tree and hands it to bind. bind fails with a named error as soon as either
 * view is missing.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.detailfloatingbutton.LivecamSortFloatingLayout;

public final class FragmentLivecamListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LivecamSortFloatingLayout idLivecamFloatingMenu;

  @NonNull
  public final RecyclerView livecamRecyclerView;

  private FragmentLivecamListBinding(@NonNull RelativeLayout rootView,
      @NonNull LivecamSortFloatingLayout idLivecamFloatingMenu,
      @NonNull RecyclerView livecamRecyclerView) {
    this.rootView = rootView;
    this.idLivecamFloatingMenu = idLivecamFloatingMenu;
    this.livecamRecyclerView = livecamRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivecamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivecamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so its own root is returned and bound. When
    // attachToParent is true, addView attaches it afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_livecam_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivecamListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If idLivecamFloatingMenu is missing, its id is the one reported and livecamRecyclerView is
    // never looked up.
    missingId: {
      id = R.id.idLivecamFloatingMenu;
      LivecamSortFloatingLayout idLivecamFloatingMenu = (LivecamSortFloatingLayout) ViewBindings.findChildViewById(rootView, id);
      if (idLivecamFloatingMenu == null) {
        break missingId;
      }

      id = R.id.livecamRecyclerView;
      RecyclerView livecamRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (livecamRecyclerView == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout throws
      // ClassCastException after both lookups have succeeded.
      return new FragmentLivecamListBinding((RelativeLayout) rootView, idLivecamFloatingMenu,
          livecamRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
