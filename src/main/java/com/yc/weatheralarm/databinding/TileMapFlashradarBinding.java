/*
 * Binds tile_map_flashradar, whose only element is a TileMapFlashRadarWidget root; the binding
 * stores that widget and exposes it through getRoot and getRootView. Both inflate overloads funnel
 * into bind. The one-argument form inflates without a parent, so the root gets no parent-derived
 * layout params.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.TileMapFlashRadarWidget;

public final class TileMapFlashradarBinding implements ViewBinding {
   @NonNull
   private final TileMapFlashRadarWidget rootView;

   private TileMapFlashradarBinding(@NonNull TileMapFlashRadarWidget rootView) {
      this.rootView = rootView;
   }

   @NonNull
   public static TileMapFlashradarBinding bind(@NonNull View view) {
      if (view != null) {
         // Any view passed in must already be a TileMapFlashRadarWidget; otherwise this cast
         // throws ClassCastException.
         return new TileMapFlashradarBinding((TileMapFlashRadarWidget)view);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @NonNull
   public static TileMapFlashradarBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static TileMapFlashradarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.tile_map_flashradar, parent, false);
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
   public TileMapFlashRadarWidget getRootView() {
      return this.rootView;
   }
}
