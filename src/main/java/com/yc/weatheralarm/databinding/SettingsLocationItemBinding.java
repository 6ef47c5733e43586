package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.db_2;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

/**
 * Holds the views of the settings_location_item layout. emptyStateLayout and noLocationLayout are
 * both required, alongside the normal title and subtitle views.
 */
public final class SettingsLocationItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bellIcon;

  @NonNull
  public final ConstraintLayout emptyStateLayout;

  @NonNull
  public final ExtendedTextView idLocationTextItemTitle;

  @NonNull
  public final ExtendedTextView locationSettingsButton;

  @NonNull
  public final ConstraintLayout noLocationLayout;

  @NonNull
  public final ConstraintLayout settingsItemContainer;

  @NonNull
  public final ExtendedTextView subtitleTextView;

  @NonNull
  public final ExtendedTextView titleTextView;

  private SettingsLocationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bellIcon, @NonNull ConstraintLayout emptyStateLayout,
      @NonNull ExtendedTextView idLocationTextItemTitle,
      @NonNull ExtendedTextView locationSettingsButton,
      @NonNull ConstraintLayout noLocationLayout, @NonNull ConstraintLayout settingsItemContainer,
      @NonNull ExtendedTextView subtitleTextView, @NonNull ExtendedTextView titleTextView) {
    this.rootView = rootView;
    this.bellIcon = bellIcon;
    this.emptyStateLayout = emptyStateLayout;
    this.idLocationTextItemTitle = idLocationTextItemTitle;
    this.locationSettingsButton = locationSettingsButton;
    this.noLocationLayout = noLocationLayout;
    this.settingsItemContainer = settingsItemContainer;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SettingsLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the value returned is always the
    // layout root rather than parent.
    View root = inflater.inflate(R.layout.settings_location_item, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLocationItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    // The lookups run in a fixed order, and the first null one is the one named in the exception.
    missingId: {
      id = R.ViewIds.bellIcon;
      ImageView bellIcon = (ImageView) db_2.a( R.ViewIds.bellIcon, rootView);
      if (bellIcon == null) {
        break missingId;
      }

      id = R.ViewIds.emptyStateLayout;
      ConstraintLayout emptyStateLayout = (ConstraintLayout) db_2.a( R.ViewIds.emptyStateLayout, rootView);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.ViewIds.idLocationTextItemTitle;
      ExtendedTextView idLocationTextItemTitle = (ExtendedTextView) db_2.a( R.ViewIds.idLocationTextItemTitle, rootView);
      if (idLocationTextItemTitle == null) {
        break missingId;
      }

      id = R.ViewIds.locationSettingsButton;
      ExtendedTextView locationSettingsButton = (ExtendedTextView) db_2.a( R.ViewIds.locationSettingsButton, rootView);
      if (locationSettingsButton == null) {
        break missingId;
      }

      id = R.ViewIds.noLocationLayout;
      ConstraintLayout noLocationLayout = (ConstraintLayout) db_2.a( R.ViewIds.noLocationLayout, rootView);
      if (noLocationLayout == null) {
        break missingId;
      }

      // settingsItemContainer is the root cast to ConstraintLayout and is not looked up by id.
      // Renaming the root's id in the layout does not affect it.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.ViewIds.subtitleTextView;
      ExtendedTextView subtitleTextView = (ExtendedTextView) db_2.a( R.ViewIds.subtitleTextView, rootView);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.ViewIds.titleTextView;
      ExtendedTextView titleTextView = (ExtendedTextView) db_2.a( R.ViewIds.titleTextView, rootView);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is passed twice, once as rootView and once as settingsItemContainer.
      return new SettingsLocationItemBinding((ConstraintLayout) rootView, bellIcon, emptyStateLayout,
          idLocationTextItemTitle, locationSettingsButton, noLocationLayout, root, subtitleTextView,
          titleTextView);
    }
    // id still holds the id that failed, because each lookup assigns it before it is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
