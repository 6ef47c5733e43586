/*
 * Binds the tile_layout tile, a FrameLayout root holding a background image, a bell icon, a title
 * row and five weather cells, each cell wrapped in its own TileWeatherLayoutBinding. bind looks up
 * each child in a fixed order, stops at the first required one that is missing and throws with its
 * resource name. fireIcon, noDataText and tempParent are looked up without a check and may stay
 * null. inflate builds the layout and ends in bind, so both ways of obtaining the binding apply
 * the same checks.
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

import com.airbnb.lottie.LottieAnimationView;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class TileLayoutBinding implements ViewBinding {
   @NonNull
   public final ImageView background;
   @NonNull
   public final ImageView bellIcon;
   @NonNull
   public final FrameLayout favoriteTileContainer;
   public final LottieAnimationView fireIcon;
   @NonNull
   public final ExtendedTextView idLocationTextItemTitle;
   public final ExtendedTextView noDataText;
   @NonNull
   public final RelativeLayout rlFavoriteTitle;
   @NonNull
   public final LinearLayout rlTileFav;
   /**
    * One of five nested bindings, each built by TileWeatherLayoutBinding.bind on the child found
    * under the temp_3, temp_4, temp_5, temp_heute or temp_morgen id.
    */
   @NonNull
   public final TileWeatherLayoutBinding temp3;
   @NonNull
   public final TileWeatherLayoutBinding temp4;
   @NonNull
   public final TileWeatherLayoutBinding temp5;
   @NonNull
   public final TileWeatherLayoutBinding tempHeute;
   @NonNull
   public final TileWeatherLayoutBinding tempMorgen;
   public final LinearLayout tempParent;
   @NonNull
   private final FrameLayout rootView;

   private TileLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView background, @NonNull ImageView bellIcon, @NonNull FrameLayout favoriteTileContainer, LottieAnimationView fireIcon, @NonNull ExtendedTextView idLocationTextItemTitle, ExtendedTextView noDataText, @NonNull RelativeLayout rlFavoriteTitle, @NonNull LinearLayout rlTileFav, @NonNull TileWeatherLayoutBinding temp3, @NonNull TileWeatherLayoutBinding temp4, @NonNull TileWeatherLayoutBinding temp5, @NonNull TileWeatherLayoutBinding tempHeute, @NonNull TileWeatherLayoutBinding tempMorgen, LinearLayout tempParent) {
      this.rootView = rootView;
      this.background = background;
      this.bellIcon = bellIcon;
      this.favoriteTileContainer = favoriteTileContainer;
      this.fireIcon = fireIcon;
      this.idLocationTextItemTitle = idLocationTextItemTitle;
      this.noDataText = noDataText;
      this.rlFavoriteTitle = rlFavoriteTitle;
      this.rlTileFav = rlTileFav;
      this.temp3 = temp3;
      this.temp4 = temp4;
      this.temp5 = temp5;
      this.tempHeute = tempHeute;
      this.tempMorgen = tempMorgen;
      this.tempParent = tempParent;
   }

   @NonNull
   public static TileLayoutBinding bind(@NonNull View view) {
      // Before each required lookup, missingId is set to the id about to be looked up, so
      // whichever check fails, the error names that view. For example, a layout without bellIcon
      // passes the background check, sets missingId to R.id.bellIcon, finds null and falls through
      // to the throw.
      int missingId = R.id.background;
      ImageView background = (ImageView)ViewBindings.findChildViewById(view, R.id.background);
      if (background != null) {
         missingId = R.id.bellIcon;
         ImageView bellIcon = (ImageView)ViewBindings.findChildViewById(view, R.id.bellIcon);
         if (bellIcon != null) {
            // The root itself serves as favoriteTileContainer, so that field and rootView end up
            // as the same FrameLayout. A root of another type throws ClassCastException here.
            FrameLayout favoriteTileContainer = (FrameLayout)view;
            // Optional lookups leave missingId unchanged, since a null result here never leads to
            // the throw.
            LottieAnimationView fireIcon = (LottieAnimationView)ViewBindings.findChildViewById(view, R.id.fireIcon);
            missingId = R.id.idLocationTextItemTitle;
            ExtendedTextView idLocationTextItemTitle = (ExtendedTextView)ViewBindings.findChildViewById(view, R.id.idLocationTextItemTitle);
            if (idLocationTextItemTitle != null) {
               ExtendedTextView noDataText = (ExtendedTextView)ViewBindings.findChildViewById(view, R.id.noDataText);
               missingId = R.id.rlFavoriteTitle;
               RelativeLayout rlFavoriteTitle = (RelativeLayout)ViewBindings.findChildViewById(view, R.id.rlFavoriteTitle);
               if (rlFavoriteTitle != null) {
                  missingId = R.id.rlTileFav;
                  LinearLayout rlTileFav = (LinearLayout)ViewBindings.findChildViewById(view, R.id.rlTileFav);
                  if (rlTileFav != null) {
                     missingId = R.id.temp_3;
                     // The included weather cells are found as plain views and then bound, so a
                     // missing cell is reported by its include id before
                     // TileWeatherLayoutBinding.bind runs its own checks on it.
                     View childView = ViewBindings.findChildViewById(view, R.id.temp_3);
                     if (childView != null) {
                        TileWeatherLayoutBinding temp3 = TileWeatherLayoutBinding.bind(childView);
                        missingId = R.id.temp_4;
                        childView = ViewBindings.findChildViewById(view, R.id.temp_4);
                        if (childView != null) {
                           TileWeatherLayoutBinding temp4 = TileWeatherLayoutBinding.bind(childView);
                           missingId = R.id.temp_5;
                           childView = ViewBindings.findChildViewById(view, R.id.temp_5);
                           if (childView != null) {
                              TileWeatherLayoutBinding temp5 = TileWeatherLayoutBinding.bind(childView);
                              missingId = R.id.temp_heute;
                              childView = ViewBindings.findChildViewById(view, R.id.temp_heute);
                              if (childView != null) {
                                 TileWeatherLayoutBinding tempHeute = TileWeatherLayoutBinding.bind(childView);
                                 missingId = R.id.temp_morgen;
                                 childView = ViewBindings.findChildViewById(view, R.id.temp_morgen);
                                 if (childView != null) {
                                    TileWeatherLayoutBinding tempMorgen = TileWeatherLayoutBinding.bind(childView);
                                    LinearLayout tempParent = (LinearLayout)ViewBindings.findChildViewById(view, R.id.tempParent);
                                    return new TileLayoutBinding(favoriteTileContainer, background, bellIcon, favoriteTileContainer, fireIcon, idLocationTextItemTitle, noDataText, rlFavoriteTitle, rlTileFav, temp3, temp4, temp5, tempHeute, tempMorgen, tempParent);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      StringBuilder message = new StringBuilder();
      message.append("Missing required view with ID: ");
      // getResourceName turns the numeric id into its package:type/entry name, so the message is
      // readable instead of showing a raw integer.
      message.append(view.getResources().getResourceName(missingId));
      throw new NullPointerException(message.toString());
   }

   @NonNull
   public static TileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static TileLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.tile_layout, parent, false);
      // addView on a null parent throws, so attachToParent true requires a parent; the
      // one-argument inflate passes null together with false.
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
