/*
 * Binds the tile_map_fire_layout tile, a ConstraintLayout root that holds a click area, a title
 * row with a location text, and a map image. bind requires all four children, checking flClick,
 * idLocationTextItemTitle, imgMap and rlFavoriteTitle in that order, and throws naming the first
 * one missing. The root itself fills mapTileContainer, and inflate builds the layout and returns
 * bind's result.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class TileMapFireLayoutBinding implements ViewBinding {
   @NonNull
   public final FrameLayout flClick;
   @NonNull
   public final ExtendedTextView idLocationTextItemTitle;
   @NonNull
   public final ImageView imgMap;
   /**
    * Same object as rootView, because bind passes the root for both constructor arguments.
    */
   @NonNull
   public final ConstraintLayout mapTileContainer;
   @NonNull
   public final RelativeLayout rlFavoriteTitle;
   @NonNull
   private final ConstraintLayout rootView;

   private TileMapFireLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flClick, @NonNull ExtendedTextView idLocationTextItemTitle, @NonNull ImageView imgMap, @NonNull ConstraintLayout mapTileContainer, @NonNull RelativeLayout rlFavoriteTitle) {
      this.rootView = rootView;
      this.flClick = flClick;
      this.idLocationTextItemTitle = idLocationTextItemTitle;
      this.imgMap = imgMap;
      this.mapTileContainer = mapTileContainer;
      this.rlFavoriteTitle = rlFavoriteTitle;
   }

   @NonNull
   public static TileMapFireLayoutBinding bind(@NonNull View view) {
      // missingId holds the id of the lookup in progress. If flClick and idLocationTextItemTitle
      // are found but imgMap is not, missingId is R.id.imgMap when control falls out of the nested
      // ifs, and the exception names that entry.
      int missingId = R.id.flClick;
      FrameLayout flClick = (FrameLayout)ViewBindings.findChildViewById(view, R.id.flClick);
      if (flClick != null) {
         missingId = R.id.idLocationTextItemTitle;
         ExtendedTextView idLocationTextItemTitle = (ExtendedTextView)ViewBindings.findChildViewById(view, R.id.idLocationTextItemTitle);
         if (idLocationTextItemTitle != null) {
            missingId = R.id.imgMap;
            ImageView imgMap = (ImageView)ViewBindings.findChildViewById(view, R.id.imgMap);
            if (imgMap != null) {
               // The root is cast rather than searched for, so a layout whose root is not a
               // ConstraintLayout throws ClassCastException instead of the missing-view message.
               ConstraintLayout mapTileContainer = (ConstraintLayout)view;
               missingId = R.id.rlFavoriteTitle;
               RelativeLayout rlFavoriteTitle = (RelativeLayout)ViewBindings.findChildViewById(view, R.id.rlFavoriteTitle);
               if (rlFavoriteTitle != null) {
                  return new TileMapFireLayoutBinding(mapTileContainer, flClick, idLocationTextItemTitle, imgMap, mapTileContainer, rlFavoriteTitle);
               }
            }
         }
      }

      StringBuilder message = new StringBuilder();
      message.append("Missing required view with ID: ");
      // Resolving the name needs the view's Resources, so the message reports a readable resource
      // name instead of the raw integer id.
      message.append(view.getResources().getResourceName(missingId));
      throw new NullPointerException(message.toString());
   }

   @NonNull
   public static TileMapFireLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static TileMapFireLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.tile_map_fire_layout, parent, false);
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
   public ConstraintLayout getRootView() {
      return this.rootView;
   }
}
