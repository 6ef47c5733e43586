/*
 * Ties the panorama_holder layout to typed view references. inflate builds the view tree from the
 * layout and hands its root to bind. bind looks up each required child by id, casts it, and passes
 * all of them to the private constructor. A binding results only when all four child lookups
 * succeed; the first one that fails stops the rest and raises a NullPointerException naming that
 * id. The root view is exposed twice, through getRoot() and through idPanoramaHolder, and both
 * refer to the same object.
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
import com.yc.weatheralarm.fragments.detail.location.panorama.LivecamInfoLabel;
import com.yc.weatheralarm.view.MirrorPanoramaView;
import com.yc.weatheralarm.view.common.ExtendedRelativeLayout;

public final class PanoramaHolderBinding implements ViewBinding {
  /**
   * Same object as idPanoramaHolder, because bind casts the one root view for both parameters.
   */
  @NonNull
  private final ExtendedRelativeLayout rootView;

  @NonNull
  public final RelativeLayout elementsHolder;

  @NonNull
  public final LivecamInfoLabel idInfoLabel;

  /**
   * Not looked up among the children: bind fills it with the root view itself, so it always equals
   * getRoot().
   */
  @NonNull
  public final ExtendedRelativeLayout idPanoramaHolder;

  @NonNull
  public final MirrorPanoramaView panoramaView;

  @NonNull
  public final RecyclerView squareAlarms;

  private PanoramaHolderBinding(@NonNull ExtendedRelativeLayout rootView,
      @NonNull RelativeLayout elementsHolder, @NonNull LivecamInfoLabel idInfoLabel,
      @NonNull ExtendedRelativeLayout idPanoramaHolder, @NonNull MirrorPanoramaView panoramaView,
      @NonNull RecyclerView squareAlarms) {
    this.rootView = rootView;
    this.elementsHolder = elementsHolder;
    this.idInfoLabel = idInfoLabel;
    this.idPanoramaHolder = idPanoramaHolder;
    this.panoramaView = panoramaView;
    this.squareAlarms = squareAlarms;
  }

  @NonNull
  public ExtendedRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * parent-dependent layout attributes take effect only once it is added somewhere.
   */
  @NonNull
  public static PanoramaHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanoramaHolderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive the root's layout params
    // from parent while still returning the layout's own root; attaching is a separate step, so
    // bind never receives the parent in place of the root.
    View root = inflater.inflate(R.layout.panorama_holder, parent, false);
    // When attachToParent is true, parent has to be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanoramaHolderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out of this block leaves the
    // code below it naming exactly the first missing view; lookups after that one never run.
    missingId: {
      id = R.id.elementsHolder;
      RelativeLayout elementsHolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.elementsHolder);
      if (elementsHolder == null) {
        break missingId;
      }

      id = R.id.idInfoLabel;
      LivecamInfoLabel idInfoLabel = (LivecamInfoLabel) ViewBindings.findChildViewById(rootView, R.id.idInfoLabel);
      if (idInfoLabel == null) {
        break missingId;
      }

      // This cast runs only after the first two lookups pass, so a root that is not an
      // ExtendedRelativeLayout throws ClassCastException only once elementsHolder and idInfoLabel
      // were found.
      ExtendedRelativeLayout idPanoramaHolder = (ExtendedRelativeLayout) rootView;

      id = R.id.panoramaView;
      MirrorPanoramaView panoramaView = (MirrorPanoramaView) ViewBindings.findChildViewById(rootView, R.id.panoramaView);
      if (panoramaView == null) {
        break missingId;
      }

      id = R.id.squareAlarms;
      RecyclerView squareAlarms = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.squareAlarms);
      if (squareAlarms == null) {
        break missingId;
      }

      return new PanoramaHolderBinding((ExtendedRelativeLayout) rootView, elementsHolder, idInfoLabel,
          idPanoramaHolder, panoramaView, squareAlarms);
    }
    // getResourceName expands the stored id into its "package:id/name" form; for example, a
    // missing info label gives a message ending in ":id/idInfoLabel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
