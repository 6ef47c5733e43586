/*
 * Binds the tile_map_forecast_layout tile, a FrameLayout root holding a click area, a date-time
 * text, a location title, a ForecastMapView, an overlay image and two layout containers. bind
 * looks up seven required children in a fixed order and throws with the resource name of the first
 * one not found, so callers get either a fully populated binding or an exception. The root fills
 * both rootView and mapTileContainer, and inflate ends in bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.maps.ForecastMapView;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class TileMapForecastLayoutBinding implements ViewBinding {
   @NonNull
   public final FrameLayout flClick;
   @NonNull
   public final ExtendedTextView idDateTime;
   @NonNull
   public final ExtendedTextView idLocationTextItemTitle;
   /**
    * A ForecastMapView found under the img id; the cast in bind fails with ClassCastException if
    * the view under that id is of another class.
    */
   @NonNull
   public final ForecastMapView img;
   /**
    * Refers to the same FrameLayout as rootView, since bind passes the root for both.
    */
   @NonNull
   public final FrameLayout mapTileContainer;
   @NonNull
   public final ImageView overlayMap;
   @NonNull
   public final RelativeLayout rlFavoriteTitle;
   @NonNull
   public final LinearLayout rlView1;
   @NonNull
   private final FrameLayout rootView;

   private TileMapForecastLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flClick, @NonNull ExtendedTextView idDateTime, @NonNull ExtendedTextView idLocationTextItemTitle, @NonNull ForecastMapView img, @NonNull FrameLayout mapTileContainer, @NonNull ImageView overlayMap, @NonNull RelativeLayout rlFavoriteTitle, @NonNull LinearLayout rlView1) {
      this.rootView = rootView;
      this.flClick = flClick;
      this.idDateTime = idDateTime;
      this.idLocationTextItemTitle = idLocationTextItemTitle;
      this.img = img;
      this.mapTileContainer = mapTileContainer;
      this.overlayMap = overlayMap;
      this.rlFavoriteTitle = rlFavoriteTitle;
      this.rlView1 = rlView1;
   }

   @NonNull
   public static TileMapForecastLayoutBinding bind(@NonNull View view) {
      // Each required lookup first records its id in missingId. For example, with flClick,
      // idDateTime, idLocationTextItemTitle and img present but overlayMap absent, missingId
      // becomes R.id.overlayMap, the if fails and control skips to the throw below.
      int missingId = R.id.flClick;
      FrameLayout flClick = (FrameLayout)ViewBindings.findChildViewById(view, R.id.flClick);
      if (flClick != null) {
         missingId = R.id.idDateTime;
         ExtendedTextView idDateTime = (ExtendedTextView)ViewBindings.findChildViewById(view, R.id.idDateTime);
         if (idDateTime != null) {
            missingId = R.id.idLocationTextItemTitle;
            ExtendedTextView idLocationTextItemTitle = (ExtendedTextView)ViewBindings.findChildViewById(view, R.id.idLocationTextItemTitle);
            if (idLocationTextItemTitle != null) {
               missingId = R.id.img;
               ForecastMapView img = (ForecastMapView)ViewBindings.findChildViewById(view, R.id.img);
               if (img != null) {
                  // The root is cast rather than looked up, so it needs no missingId update: a
                  // cast of the non-null root cannot yield null.
                  FrameLayout mapTileContainer = (FrameLayout)view;
                  missingId = R.id.overlayMap;
                  ImageView overlayMap = (ImageView)ViewBindings.findChildViewById(view, R.id.overlayMap);
                  if (overlayMap != null) {
                     missingId = R.id.rlFavoriteTitle;
                     RelativeLayout rlFavoriteTitle = (RelativeLayout)ViewBindings.findChildViewById(view, R.id.rlFavoriteTitle);
                     if (rlFavoriteTitle != null) {
                        missingId = R.id.rlView1;
                        LinearLayout rlView1 = (LinearLayout)ViewBindings.findChildViewById(view, R.id.rlView1);
                        if (rlView1 != null) {
                           // Arguments follow the constructor order, with mapTileContainer
                           // appearing twice because it is both the root and a named child field.
                           return new TileMapForecastLayoutBinding(mapTileContainer, flClick, idDateTime, idLocationTextItemTitle, img, mapTileContainer, overlayMap, rlFavoriteTitle, rlView1);
                        }
                     }
                  }
               }
            }
         }
      }

      StringBuilder message = new StringBuilder();
      message.append("Missing required view with ID: ");
      message.append(view.getResources().getResourceName(missingId));
      // Success returns only from inside the innermost if, so reaching this point always means
      // some required view was missing.
      throw new NullPointerException(message.toString());
   }

   @NonNull
   public static TileMapForecastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static TileMapForecastLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.tile_map_forecast_layout, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public View getRoot() {
      return this.getRootView();
   }

   @NonNull
   public FrameLayout getRootView() {
      return this.rootView;
   }
}
