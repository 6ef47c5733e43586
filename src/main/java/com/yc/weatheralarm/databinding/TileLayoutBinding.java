package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.ads.db_2;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class TileLayoutBinding {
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
      // missingId always names the view being looked up, so a failed lookup reports the right ID
      // in the exception below.
      int missingId = R.id.background;
      ImageView background = (ImageView)db_2.a(R.id.background, view);
      if (background != null) {
         missingId = R.id.bellIcon;
         ImageView bellIcon = (ImageView)db_2.a(R.id.bellIcon, view);
         if (bellIcon != null) {
            // The root itself is the container, so no lookup is needed and it can never be
            // missing.
            FrameLayout favoriteTileContainer = (FrameLayout)view;
            // Optional view: a null result is kept, and missingId is not updated for it.
            LottieAnimationView fireIcon = (LottieAnimationView)db_2.a(R.id.fireIcon, view);
            missingId = R.id.idLocationTextItemTitle;
            ExtendedTextView idLocationTextItemTitle = (ExtendedTextView)db_2.a(R.id.idLocationTextItemTitle, view);
            if (idLocationTextItemTitle != null) {
               ExtendedTextView noDataText = (ExtendedTextView)db_2.a(R.id.noDataText, view);
               missingId = R.id.rlFavoriteTitle;
               RelativeLayout rlFavoriteTitle = (RelativeLayout)db_2.a(R.id.rlFavoriteTitle, view);
               if (rlFavoriteTitle != null) {
                  missingId = R.id.rlTileFav;
                  LinearLayout rlTileFav = (LinearLayout)db_2.a(R.id.rlTileFav, view);
                  if (rlTileFav != null) {
                     missingId = R.id.temp_3;
                     // Each forecast slot is an included layout, bound through its own binding,
                     // which can throw on its own missing children.
                     View childView = db_2.a(R.id.temp_3, view);
                     if (childView != null) {
                        TileWeatherLayoutBinding temp3 = TileWeatherLayoutBinding.bind(childView);
                        missingId = R.id.temp_4;
                        childView = db_2.a(R.id.temp_4, view);
                        if (childView != null) {
                           TileWeatherLayoutBinding temp4 = TileWeatherLayoutBinding.bind(childView);
                           missingId = R.id.temp_5;
                           childView = db_2.a(R.id.temp_5, view);
                           if (childView != null) {
                              TileWeatherLayoutBinding temp5 = TileWeatherLayoutBinding.bind(childView);
                              missingId = R.id.temp_heute;
                              childView = db_2.a(R.id.temp_heute, view);
                              if (childView != null) {
                                 TileWeatherLayoutBinding tempHeute = TileWeatherLayoutBinding.bind(childView);
                                 missingId = R.id.temp_morgen;
                                 childView = db_2.a(R.id.temp_morgen, view);
                                 if (childView != null) {
                                    TileWeatherLayoutBinding tempMorgen = TileWeatherLayoutBinding.bind(childView);
                                    // Optional: null is allowed when the layout has no tempParent.
                                    LinearLayout tempParent = (LinearLayout)db_2.a(R.id.tempParent, view);
                                    // The root is passed twice, once as rootView and once as
                                    // favoriteTileContainer; both refer to the same FrameLayout.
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
      // Reached only when a required lookup returned null; getResourceName turns the ID into a
      // readable name for the message.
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
