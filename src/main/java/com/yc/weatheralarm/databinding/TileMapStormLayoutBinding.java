/*
 * Gives typed access to the tile_map_storm_layout layout. Inflation feeds the root to bind. bind
 * resolves six children by id and casts each one, then reuses the root as mapTileContainer. It
 * differs from the livecam tile in holding a RegionsMapView as img and having no pins image. Any
 * absent id stops construction with an exception, so an existing binding has every field set.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.maps.RegionsMapView;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class TileMapStormLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flClick;

  @NonNull
  public final ExtendedTextView idLocationTextItemTitle;

  /**
   * Must be a RegionsMapView in the layout. A view of any other class under this id makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final RegionsMapView img;

  /**
   * Set by bind to the root itself, so it and getRoot return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout mapTileContainer;

  @NonNull
  public final ImageView overlayMap;

  @NonNull
  public final RelativeLayout rlFavoriteTitle;

  @NonNull
  public final LinearLayout rlView1;

  /**
   * Reachable only through bind, which calls it only after every lookup has returned a view.
   */
  private TileMapStormLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flClick,
      @NonNull ExtendedTextView idLocationTextItemTitle, @NonNull RegionsMapView img,
      @NonNull FrameLayout mapTileContainer, @NonNull ImageView overlayMap,
      @NonNull RelativeLayout rlFavoriteTitle, @NonNull LinearLayout rlView1) {
    this.rootView = rootView;
    this.flClick = flClick;
    this.idLocationTextItemTitle = idLocationTextItemTitle;
    this.img = img;
    this.mapTileContainer = mapTileContainer;
    this.overlayMap = overlayMap;
    this.rlFavoriteTitle = rlFavoriteTitle;
    this.rlView1 = rlView1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TileMapStormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root stays detached and has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileMapStormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching. The parent argument is there only so it can build
    // fitting layout parameters.
    View root = inflater.inflate(R.layout.tile_map_storm_layout, parent, false);
    if (attachToParent) {
      // Used only when attachToParent is true, and then fails with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileMapStormLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The break statements below all land after this block with id naming the lookup that failed.
    // The return inside is reached only when none failed.
    missingId: {
      id = R.id.flClick;
      FrameLayout flClick = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flClick == null) {
        break missingId;
      }

      id = R.id.idLocationTextItemTitle;
      ExtendedTextView idLocationTextItemTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idLocationTextItemTitle == null) {
        break missingId;
      }

      id = R.id.img;
      RegionsMapView img = (RegionsMapView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Unlike the other fields this is not searched for. A root that is not a FrameLayout throws
      // here.
      FrameLayout mapTileContainer = (FrameLayout) rootView;

      id = R.id.overlayMap;
      ImageView overlayMap = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlayMap == null) {
        break missingId;
      }

      id = R.id.rlFavoriteTitle;
      RelativeLayout rlFavoriteTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFavoriteTitle == null) {
        break missingId;
      }

      id = R.id.rlView1;
      LinearLayout rlView1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlView1 == null) {
        break missingId;
      }

      return new TileMapStormLayoutBinding((FrameLayout) rootView, flClick, idLocationTextItemTitle,
          img, mapTileContainer, overlayMap, rlFavoriteTitle, rlView1);
    }
    // Produces a name like "com.yc.weatheralarm:id/img" from the stored id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
