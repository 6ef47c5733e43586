/*
 * Wraps an inflated tile_favorite_personal_alarm layout whose root is itself a
 * TilePersonalAlarmWidget, so the binding holds only that root and looks up no child views.
 * Callers either inflate the layout through the static inflate methods, which end in bind, or pass
 * an already inflated view to bind. getRoot and getRootView then return the same widget.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.TilePersonalAlarmWidget;

public final class TileFavoritePersonalAlarmBinding implements ViewBinding {
   @NonNull
   private final TilePersonalAlarmWidget rootView;

   private TileFavoritePersonalAlarmBinding(@NonNull TilePersonalAlarmWidget rootView) {
      this.rootView = rootView;
   }

   @NonNull
   public static TileFavoritePersonalAlarmBinding bind(@NonNull View view) {
      // A null view fails with a NullPointerException labelled rootView. A non-null view of any
      // other class fails the cast with a ClassCastException.
      if (view != null) {
         return new TileFavoritePersonalAlarmBinding((TilePersonalAlarmWidget)view);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @NonNull
   public static TileFavoritePersonalAlarmBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static TileFavoritePersonalAlarmBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.tile_favorite_personal_alarm, parent, false);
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
   public TilePersonalAlarmWidget getRootView() {
      return this.rootView;
   }
}
