/*
 * Gives typed access to the fragment_water_stations_list layout: a RelativeLayout root holding a
 * sort floating menu and a recycler view. Inflation always goes through bind, which looks up both
 * children by ID in a fixed order. bind builds the binding only when both exist; otherwise it
 * throws with the first missing ID's resource name.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.detailfloatingbutton.WaterListSortFloatingLayout;

public final class FragmentWaterStationsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WaterListSortFloatingLayout idLivecamFloatingMenu;

  @NonNull
  public final RecyclerView livecamRecyclerView;

  /**
   * Private so that instances come only from bind, after both children were found.
   */
  private FragmentWaterStationsListBinding(@NonNull RelativeLayout rootView,
      @NonNull WaterListSortFloatingLayout idLivecamFloatingMenu,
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
  public static FragmentWaterStationsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaterStationsListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Attachment happens here by addView only when asked,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_water_stations_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaterStationsListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the ID that was not found.
    // idLivecamFloatingMenu is checked first, so it is the one reported if both are missing.
    missingId: {
      id = R.id.idLivecamFloatingMenu;
      WaterListSortFloatingLayout idLivecamFloatingMenu = (WaterListSortFloatingLayout) ViewBindings.findChildViewById(rootView, id);
      if (idLivecamFloatingMenu == null) {
        break missingId;
      }

      id = R.id.livecamRecyclerView;
      RecyclerView livecamRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (livecamRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout and throws ClassCastException otherwise.
      return new FragmentWaterStationsListBinding((RelativeLayout) rootView, idLivecamFloatingMenu,
          livecamRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
