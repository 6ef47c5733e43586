/*
 * Gives typed access to the views of the tile_map_livecam_layout layout, so callers do not look
 * them up themselves. Either inflate overload builds the view tree and passes its root to bind.
 * bind can also be called on a tree inflated elsewhere. It finds each child by id, casts it, and
 * hands them all to the private constructor. The fields are final, so the binding reflects the
 * tree as it was at bind time and does not follow later changes to the hierarchy.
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
import com.yc.weatheralarm.maps.ForecastMapView;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class TileMapLivecamLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flClick;

  @NonNull
  public final ExtendedTextView idLocationTextItemTitle;

  /**
   * Declared as the app's ForecastMapView, so the layout must use that class under this id or the
   * cast in bind fails.
   */
  @NonNull
  public final ForecastMapView img;

  @NonNull
  public final ImageView livecamPinsImage;

  /**
   * Not a child view: bind fills this with the root itself, so it is the same object getRoot
   * returns.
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
   * Private, so bind is the only way to build an instance, and it passes nothing until every
   * lookup has succeeded.
   */
  private TileMapLivecamLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flClick,
      @NonNull ExtendedTextView idLocationTextItemTitle, @NonNull ForecastMapView img,
      @NonNull ImageView livecamPinsImage, @NonNull FrameLayout mapTileContainer,
      @NonNull ImageView overlayMap, @NonNull RelativeLayout rlFavoriteTitle,
      @NonNull LinearLayout rlView1) {
    this.rootView = rootView;
    this.flClick = flClick;
    this.idLocationTextItemTitle = idLocationTextItemTitle;
    this.img = img;
    this.livecamPinsImage = livecamPinsImage;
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
  public static TileMapLivecamLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no container layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileMapLivecamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout parameters; false stops
    // the inflater from attaching, and attaching is handled by the next lines instead.
    View root = inflater.inflate(R.layout.tile_map_livecam_layout, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must then be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileMapLivecamLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // which the code after the block uses to name the missing view.
    missingId: {
      id = R.id.flClick;
      // If a view with this id exists but has another type, the cast throws ClassCastException
      // rather than falling through to the missing-view error.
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
      ForecastMapView img = (ForecastMapView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.livecamPinsImage;
      ImageView livecamPinsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (livecamPinsImage == null) {
        break missingId;
      }

      // No lookup is done for this field; a root that is not a FrameLayout fails here with
      // ClassCastException.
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

      return new TileMapLivecamLayoutBinding((FrameLayout) rootView, flClick,
          idLocationTextItemTitle, img, livecamPinsImage, mapTileContainer, overlayMap,
          rlFavoriteTitle, rlView1);
    }
    // getResourceName returns the full name, so a missing rlView1 is reported as
    // "com.yc.weatheralarm:id/rlView1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
