/*
 * Binds the poi_fragment_floating_button_layout tree, a ConstraintLayout root holding a panorama
 * info layout, a Material floating action button and a ListView. Either inflate overload creates
 * the tree and hands its root to bind, which looks up the three children by id and throws, naming
 * the id, on the first one absent. getRoot returns the root that bind received.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.detailfloatingbutton.PanoramaInfoLayout;

public final class PoiFragmentFloatingButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PanoramaInfoLayout idPanoramaInfo;

  @NonNull
  public final FloatingActionButton idPoiFabButton;

  @NonNull
  public final ListView listView;

  private PoiFragmentFloatingButtonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull PanoramaInfoLayout idPanoramaInfo, @NonNull FloatingActionButton idPoiFabButton,
      @NonNull ListView listView) {
    this.rootView = rootView;
    this.idPanoramaInfo = idPanoramaInfo;
    this.idPoiFabButton = idPoiFabButton;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiFragmentFloatingButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiFragmentFloatingButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false builds params for parent without attaching; the explicit
    // addView below runs only when attachToParent is true, the one place parent is dereferenced.
    View root = inflater.inflate(R.layout.poi_fragment_floating_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiFragmentFloatingButtonLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its id.
    int id;
    // id is assigned before each lookup so that, after a break, it names the view that was not
    // found; for example, a layout lacking listView passes the first two checks and reports
    // listView.
    missingId: {
      id = R.id.idPanoramaInfo;
      PanoramaInfoLayout idPanoramaInfo = ViewBindings.findChildViewById(rootView, id);
      if (idPanoramaInfo == null) {
        break missingId;
      }

      id = R.id.idPoiFabButton;
      FloatingActionButton idPoiFabButton = ViewBindings.findChildViewById(rootView, id);
      if (idPoiFabButton == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here after all three children were found.
      return new PoiFragmentFloatingButtonLayoutBinding((ConstraintLayout) rootView,
          idPanoramaInfo, idPoiFabButton, listView);
    }
    // Reached only by breaking out of the block; converting the id to its resource name makes the
    // error identify the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
