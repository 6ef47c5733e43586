/*
 * Binds the floating button layout to typed fields. inflate builds the tree and hands the root to
 * bind. bind requires three children in a fixed order: idPanoramaInfo, idPoiFabButton, then
 * listView. The first one missing aborts the binding with a NullPointerException naming it. Unlike
 * the other bindings here, no field aliases the root; it is reachable only through getRoot.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.detailfloatingbutton.FloatingRecyclerView;
import com.yc.weatheralarm.view.detailfloatingbutton.PanoramaInfoLayout;

public final class PoiFragmentFloatingButtonLayoutV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PanoramaInfoLayout idPanoramaInfo;

  @NonNull
  public final FloatingActionButton idPoiFabButton;

  @NonNull
  public final FloatingRecyclerView listView;

  private PoiFragmentFloatingButtonLayoutV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull PanoramaInfoLayout idPanoramaInfo, @NonNull FloatingActionButton idPoiFabButton,
      @NonNull FloatingRecyclerView listView) {
    this.rootView = rootView;
    this.idPanoramaInfo = idPanoramaInfo;
    this.idPoiFabButton = idPoiFabButton;
    this.listView = listView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiFragmentFloatingButtonLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiFragmentFloatingButtonLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params without attaching it; the manual addView requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.poi_fragment_floating_button_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiFragmentFloatingButtonLayoutV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.idPanoramaInfo;
      PanoramaInfoLayout idPanoramaInfo = (PanoramaInfoLayout) ViewBindings.findChildViewById(rootView, R.id.idPanoramaInfo);
      if (idPanoramaInfo == null) {
        break missingId;
      }

      // Reached only after idPanoramaInfo is found. Each lookup overwrites id first, so whichever
      // check breaks leaves its own id behind.
      id = R.id.idPoiFabButton;
      FloatingActionButton idPoiFabButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.idPoiFabButton);
      if (idPoiFabButton == null) {
        break missingId;
      }

      // Example: if the panorama info and fab button are found but listView is absent, the block
      // exits with id equal to R.id.listView, and the message names listView.
      id = R.id.listView;
      FloatingRecyclerView listView = (FloatingRecyclerView) ViewBindings.findChildViewById(rootView, R.id.listView);
      if (listView == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root that is not a
      // ConstraintLayout then throws ClassCastException.
      return new PoiFragmentFloatingButtonLayoutV2Binding((ConstraintLayout) rootView,
          idPanoramaInfo, idPoiFabButton, listView);
    }
    // Reached only through a break; getResourceName expands the failing id into its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
