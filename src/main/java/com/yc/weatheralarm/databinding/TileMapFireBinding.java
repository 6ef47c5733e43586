/*
 * Binds tile_map_fire, a layout made only of a TileMapFireWidget root, so no child ids are
 * checked. Inflating or binding both produce a binding whose getRoot and getRootView return that
 * widget, the former typed as plain View for the ViewBinding interface.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.TileMapFireWidget;

public final class TileMapFireBinding implements ViewBinding {
   @NonNull
   private final TileMapFireWidget rootView;

   private TileMapFireBinding(@NonNull TileMapFireWidget rootView) {
      this.rootView = rootView;
   }

   @NonNull
   public static TileMapFireBinding bind(@NonNull View view) {
      if (view != null) {
         return new TileMapFireBinding((TileMapFireWidget)view);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @NonNull
   public static TileMapFireBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static TileMapFireBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Returns the inflated widget itself because attachment is left to the addView step below
      // rather than done by the inflater.
      View view = inflater.inflate(R.layout.tile_map_fire, parent, false);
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
   public TileMapFireWidget getRootView() {
      return this.rootView;
   }
}
