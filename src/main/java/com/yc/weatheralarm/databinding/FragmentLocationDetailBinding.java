/*
 * Binds the location-detail layout: inflate builds the fragment_location_detail tree, and bind
 * finds each required child by id, in order, and casts it. The first missing view aborts bind with
 * an error naming its id. Two fields need care: idFavoriteContainer is the root itself, and
 * panoramaHolder is a nested binding resolved by PanoramaHolderBinding.bind during the same pass.
 * A ViewStub is kept as a field and left uninflated.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.NoConnectionWidget;
import com.yc.weatheralarm.view.common.ExtendedScrollView;
import com.yc.weatheralarm.view.detailfloatingbutton.PoiDetailFragmentFloatingLayout;

public final class FragmentLocationDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentWrapper;

  @NonNull
  public final FrameLayout idContentHolder;

  @NonNull
  public final ExtendedScrollView idContentScrollContainer;

  /**
   * The same object as rootView: bind assigns the root here without a lookup, so this field and
   * getRoot() return one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout idFavoriteContainer;

  /**
   * Refers to the stub itself. Once inflated, a ViewStub removes itself from the tree and the
   * inflated view takes its place, so this field no longer points at a view in the layout.
   */
  @NonNull
  public final ViewStub idFavoriteLocationStub;

  @NonNull
  public final ExtendedTextView idPoiDetailsNoData;

  @NonNull
  public final PoiDetailFragmentFloatingLayout idPoiFloatingMenu;

  @NonNull
  public final NoConnectionWidget infoWidget;

  /**
   * A nested binding rather than a view. It is built from the view found under
   * R.id.panorama_holder, and its own required children are checked when that binding is created.
   */
  @NonNull
  public final PanoramaHolderBinding panoramaHolder;

  @NonNull
  public final ProgressBar progress;

  private FragmentLocationDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentWrapper, @NonNull FrameLayout idContentHolder,
      @NonNull ExtendedScrollView idContentScrollContainer,
      @NonNull RelativeLayout idFavoriteContainer, @NonNull ViewStub idFavoriteLocationStub,
      @NonNull ExtendedTextView idPoiDetailsNoData,
      @NonNull PoiDetailFragmentFloatingLayout idPoiFloatingMenu,
      @NonNull NoConnectionWidget infoWidget, @NonNull PanoramaHolderBinding panoramaHolder,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.contentWrapper = contentWrapper;
    this.idContentHolder = idContentHolder;
    this.idContentScrollContainer = idContentScrollContainer;
    this.idFavoriteContainer = idFavoriteContainer;
    this.idFavoriteLocationStub = idFavoriteLocationStub;
    this.idPoiDetailsNoData = idPoiDetailsNoData;
    this.idPoiFloatingMenu = idPoiFloatingMenu;
    this.infoWidget = infoWidget;
    this.panoramaHolder = panoramaHolder;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not parent, for bind to
    // search. attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_location_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // For example, with the first six lookups succeeding but infoWidget absent, the block is left
    // with id equal to R.id.infoWidget, and panorama_holder and progress are never checked.
    missingId: {
      id = R.id.contentWrapper;
      LinearLayout contentWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.idContentHolder;
      FrameLayout idContentHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (idContentHolder == null) {
        break missingId;
      }

      id = R.id.idContentScrollContainer;
      ExtendedScrollView idContentScrollContainer = (ExtendedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (idContentScrollContainer == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a RelativeLayout therefore
      // throws ClassCastException after the first three views are found and before the stub lookup
      // runs.
      RelativeLayout idFavoriteContainer = (RelativeLayout) rootView;

      id = R.id.idFavoriteLocationStub;
      ViewStub idFavoriteLocationStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (idFavoriteLocationStub == null) {
        break missingId;
      }

      id = R.id.idPoiDetailsNoData;
      ExtendedTextView idPoiDetailsNoData = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idPoiDetailsNoData == null) {
        break missingId;
      }

      id = R.id.idPoiFloatingMenu;
      PoiDetailFragmentFloatingLayout idPoiFloatingMenu = (PoiDetailFragmentFloatingLayout) ViewBindings.findChildViewById(rootView, id);
      if (idPoiFloatingMenu == null) {
        break missingId;
      }

      id = R.id.infoWidget;
      NoConnectionWidget infoWidget = (NoConnectionWidget) ViewBindings.findChildViewById(rootView, id);
      if (infoWidget == null) {
        break missingId;
      }

      id = R.id.panorama_holder;
      View panoramaHolder = ViewBindings.findChildViewById(rootView, id);
      if (panoramaHolder == null) {
        break missingId;
      }
      // Runs as soon as the holder view is found, so any failure inside the nested bind surfaces
      // before progress is looked up.
      PanoramaHolderBinding binding_panoramaHolder = PanoramaHolderBinding.bind(panoramaHolder);

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FragmentLocationDetailBinding((RelativeLayout) rootView, contentWrapper,
          idContentHolder, idContentScrollContainer, idFavoriteContainer, idFavoriteLocationStub,
          idPoiDetailsNoData, idPoiFloatingMenu, infoWidget, binding_panoramaHolder, progress);
    }
    // Reached only when a lookup broke out of the block; the int id is turned into its resource
    // name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
