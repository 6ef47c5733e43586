/*
 * Gives typed access to the tile_map_water_layout layout and has the most fields of the bindings
 * here. It has the same field set as the storm tile, plus waterPinsImage, and uses a
 * ForecastMapView as img. inflate builds the tree and passes the root to bind. bind checks seven
 * child ids in order, reuses the root as mapTileContainer, and only then constructs the binding.
 * If any lookup fails, no binding is created and the first absent view is named in the exception.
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

public final class TileMapWaterLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flClick;

  @NonNull
  public final ExtendedTextView idLocationTextItemTitle;

  /**
   * Must be declared as the app's ForecastMapView, or bind's cast throws ClassCastException.
   */
  @NonNull
  public final ForecastMapView img;

  /**
   * Not a separate child: bind stores the root here, so it is identical to getRoot's result.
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
   * Looked up last, so it is reported only when all six earlier child lookups have succeeded.
   */
  @NonNull
  public final ImageView waterPinsImage;

  /**
   * Private; bind calls it only after every lookup has found its view, which keeps all nine fields
   * non-null.
   */
  private TileMapWaterLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flClick,
      @NonNull ExtendedTextView idLocationTextItemTitle, @NonNull ForecastMapView img,
      @NonNull FrameLayout mapTileContainer, @NonNull ImageView overlayMap,
      @NonNull RelativeLayout rlFavoriteTitle, @NonNull LinearLayout rlView1,
      @NonNull ImageView waterPinsImage) {
    this.rootView = rootView;
    this.flClick = flClick;
    this.idLocationTextItemTitle = idLocationTextItemTitle;
    this.img = img;
    this.mapTileContainer = mapTileContainer;
    this.overlayMap = overlayMap;
    this.rlFavoriteTitle = rlFavoriteTitle;
    this.rlView1 = rlView1;
    this.waterPinsImage = waterPinsImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TileMapWaterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileMapWaterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout parameters for it. Attaching is still left to
    // the following lines.
    View root = inflater.inflate(R.layout.tile_map_water_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileMapWaterLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id set to that view's id. The code after the
    // block turns it into the error message.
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
      ForecastMapView img = (ForecastMapView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a non-FrameLayout root throws here before
      // overlayMap is looked up.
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

      id = R.id.waterPinsImage;
      ImageView waterPinsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (waterPinsImage == null) {
        break missingId;
      }

      return new TileMapWaterLayoutBinding((FrameLayout) rootView, flClick, idLocationTextItemTitle,
          img, mapTileContainer, overlayMap, rlFavoriteTitle, rlView1, waterPinsImage);
    }
    // For example, a layout without the pins image yields "com.yc.weatheralarm:id/waterPinsImage"
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
