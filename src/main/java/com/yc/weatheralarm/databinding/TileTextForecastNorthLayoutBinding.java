/*
 * Gives typed access to the views of the tile_text_forecast_north_layout resource, rooted at a
 * ConstraintLayout. inflate builds the tree, adds it to the parent if asked, and passes the root
 * to bind. bind fetches the required children by id in turn, stops at the first one missing, and
 * reports it by resource name in a NullPointerException. When all are found they go to the private
 * constructor; mapTileContainer is the root itself rather than a child.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class TileTextForecastNorthLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedTextView englishErrorMessage;

  @NonNull
  public final ComposeView forecastTextCompose;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final ExtendedTextView idLocationTextItemTitle;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final ConstraintLayout mapTileContainer;

  @NonNull
  public final RelativeLayout rlFavoriteTitle;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private TileTextForecastNorthLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedTextView englishErrorMessage, @NonNull ComposeView forecastTextCompose,
      @NonNull Guideline guideline, @NonNull View horizontalLine,
      @NonNull ExtendedTextView idLocationTextItemTitle, @NonNull ImageView mapImage,
      @NonNull ConstraintLayout mapTileContainer, @NonNull RelativeLayout rlFavoriteTitle) {
    this.rootView = rootView;
    this.englishErrorMessage = englishErrorMessage;
    this.forecastTextCompose = forecastTextCompose;
    this.guideline = guideline;
    this.horizontalLine = horizontalLine;
    this.idLocationTextItemTitle = idLocationTextItemTitle;
    this.mapImage = mapImage;
    this.mapTileContainer = mapTileContainer;
    this.rlFavoriteTitle = rlFavoriteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TileTextForecastNorthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static TileTextForecastNorthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root stays the inflated view; parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.tile_text_forecast_north_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileTextForecastNorthLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path can name the one that was missing.
    int id;
    // Any break leaves this block before the return and lands on the error code below it.
    missingId: {
      id = R.id.englishErrorMessage;
      ExtendedTextView englishErrorMessage = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (englishErrorMessage == null) {
        break missingId;
      }

      id = R.id.forecastTextCompose;
      ComposeView forecastTextCompose = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (forecastTextCompose == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      // No cast is needed: this child is kept as a plain View, so any view type with this id is
      // accepted.
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.idLocationTextItemTitle;
      ExtendedTextView idLocationTextItemTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idLocationTextItemTitle == null) {
        break missingId;
      }

      id = R.id.mapImage;
      ImageView mapImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mapImage == null) {
        break missingId;
      }

      // Taken from the root, not searched for, so it cannot be reported missing; a root that is
      // not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout mapTileContainer = (ConstraintLayout) rootView;

      id = R.id.rlFavoriteTitle;
      RelativeLayout rlFavoriteTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFavoriteTitle == null) {
        break missingId;
      }

      // mapTileContainer and rootView are the same object, passed twice under two roles.
      return new TileTextForecastNorthLayoutBinding((ConstraintLayout) rootView,
          englishErrorMessage, forecastTextCompose, guideline, horizontalLine,
          idLocationTextItemTitle, mapImage, mapTileContainer, rlFavoriteTitle);
    }
    // The resource name is looked up only on failure; for example, a missing rlFavoriteTitle
    // leaves id at R.id.rlFavoriteTitle, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
