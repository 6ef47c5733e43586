/*
 * Binds tile_map_livecam, whose whole layout is one TileMapLiveCamWidget root, so the binding
 * holds that widget and looks up no children. Callers obtain it by inflating the layout or by
 * binding an existing view, and read it back through getRoot or the typed getRootView.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.TileMapLiveCamWidget;

public final class TileMapLivecamBinding implements ViewBinding {
   @NonNull
   private final TileMapLiveCamWidget rootView;

   private TileMapLivecamBinding(@NonNull TileMapLiveCamWidget rootView) {
      this.rootView = rootView;
   }

   @NonNull
   public static TileMapLivecamBinding bind(@NonNull View view) {
      // The explicit null check turns a null view into a NullPointerException labelled rootView
      // before the cast is attempted.
      if (view != null) {
         return new TileMapLivecamBinding((TileMapLiveCamWidget)view);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @NonNull
   public static TileMapLivecamBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static TileMapLivecamBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.tile_map_livecam, parent, false);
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
   public TileMapLiveCamWidget getRootView() {
      return this.rootView;
   }
}
