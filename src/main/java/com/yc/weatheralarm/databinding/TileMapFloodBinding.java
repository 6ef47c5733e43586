/*
 * Binds tile_map_flood, a layout made of a single TileMapFloodWidget root, holding that widget as
 * rootView with no child lookups. bind accepts an existing view, and inflate creates one from the
 * layout before calling bind.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.TileMapFloodWidget;

public final class TileMapFloodBinding implements ViewBinding {
   @NonNull
   private final TileMapFloodWidget rootView;

   private TileMapFloodBinding(@NonNull TileMapFloodWidget rootView) {
      this.rootView = rootView;
   }

   @NonNull
   public static TileMapFloodBinding bind(@NonNull View view) {
      if (view != null) {
         return new TileMapFloodBinding((TileMapFloodWidget)view);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @NonNull
   public static TileMapFloodBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static TileMapFloodBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing the parent with attachToRoot false lets the inflater size the root from the
      // parent's layout params while still returning the root itself, not the parent.
      View view = inflater.inflate(R.layout.tile_map_flood, parent, false);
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
   public TileMapFloodWidget getRootView() {
      return this.rootView;
   }
}
