/*
 * Binds the tile_favorite_water layout, whose root element is a TileWaterWidget and which exposes
 * no child views. The three-argument inflate builds the view, adds it to the parent when asked,
 * and passes it to bind, which wraps it. getRoot returns the same widget as getRootView, only
 * typed as View.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.TileWaterWidget;

public final class TileFavoriteWaterBinding implements ViewBinding {
   @NonNull
   private final TileWaterWidget rootView;

   private TileFavoriteWaterBinding(@NonNull TileWaterWidget rootView) {
      this.rootView = rootView;
   }

   @NonNull
   public static TileFavoriteWaterBinding bind(@NonNull View view) {
      if (view != null) {
         return new TileFavoriteWaterBinding((TileWaterWidget)view);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @NonNull
   public static TileFavoriteWaterBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static TileFavoriteWaterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflater gets the parent only to build matching layout params and is told not to
      // attach, so it returns the inflated root rather than the parent. Attaching is left to
      // addView when attachToParent is true, which needs a non-null parent.
      View view = inflater.inflate(R.layout.tile_favorite_water, parent, false);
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
   public TileWaterWidget getRootView() {
      return this.rootView;
   }
}
