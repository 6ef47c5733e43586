/*
 * Gives typed access to the tile_map_prec_layout layout. It follows the same inflate-then-bind
 * path as the other tile bindings here, but holds no map view. In its place it binds a second
 * ExtendedTextView, idPlayerTime, and an ImageView, ivBack. bind checks six child ids in a fixed
 * order and reuses the root as mapTileContainer. Any absent id stops construction with an
 * exception, so a returned binding always has every field set.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class TileMapPrecLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flClick;

  @NonNull
  public final ExtendedTextView idLocationTextItemTitle;

  @NonNull
  public final ExtendedTextView idPlayerTime;

  @NonNull
  public final ImageView ivBack;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here instead of
   * searching for a child.
   */
  @NonNull
  public final FrameLayout mapTileContainer;

  @NonNull
  public final ImageView overlayMap;

  @NonNull
  public final RelativeLayout rlFavoriteTitle;

  private TileMapPrecLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flClick,
      @NonNull ExtendedTextView idLocationTextItemTitle, @NonNull ExtendedTextView idPlayerTime,
      @NonNull ImageView ivBack, @NonNull FrameLayout mapTileContainer,
      @NonNull ImageView overlayMap, @NonNull RelativeLayout rlFavoriteTitle) {
    this.rootView = rootView;
    this.flClick = flClick;
    this.idLocationTextItemTitle = idLocationTextItemTitle;
    this.idPlayerTime = idPlayerTime;
    this.ivBack = ivBack;
    this.mapTileContainer = mapTileContainer;
    this.overlayMap = overlayMap;
    this.rlFavoriteTitle = rlFavoriteTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TileMapPrecLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileMapPrecLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. Passing parent still lets it produce
    // layout parameters for that container type.
    View root = inflater.inflate(R.layout.tile_map_prec_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, so callers that attach must supply
      // the container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileMapPrecLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The label lets any failed lookup jump straight past the constructor call. The id variable
    // then holds the id that was being looked up.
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

      id = R.id.idPlayerTime;
      // Both text views are ExtendedTextView, so a plain TextView under either id would fail the
      // cast.
      ExtendedTextView idPlayerTime = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idPlayerTime == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Casting the root instead of looking it up means a root of any other class throws
      // ClassCastException before overlayMap is checked.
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

      return new TileMapPrecLayoutBinding((FrameLayout) rootView, flClick, idLocationTextItemTitle,
          idPlayerTime, ivBack, mapTileContainer, overlayMap, rlFavoriteTitle);
    }
    // Turns the numeric id into its readable form, for example "com.yc.weatheralarm:id/ivBack"
    // when ivBack was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
