/*
 * Binds tile_map_forecast, whose root is a TileMapForecastWidget and which has no child views to
 * look up. The view reaches bind either from the caller or from inflate. The binding afterwards
 * only hands back that root, typed as View by getRoot and as the widget by getRootView.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.TileMapForecastWidget;

public final class TileMapForecastBinding implements ViewBinding {
   @NonNull
   private final TileMapForecastWidget rootView;

   private TileMapForecastBinding(@NonNull TileMapForecastWidget rootView) {
      this.rootView = rootView;
   }

   @NonNull
   public static TileMapForecastBinding bind(@NonNull View view) {
      if (view != null) {
         return new TileMapForecastBinding((TileMapForecastWidget)view);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @NonNull
   public static TileMapForecastBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static TileMapForecastBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.tile_map_forecast, parent, false);
      // With attachToParent true the parent must be non-null, because addView is called on it
      // directly; the one-argument inflate avoids this by passing false.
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
   public TileMapForecastWidget getRootView() {
      return this.rootView;
   }
}
