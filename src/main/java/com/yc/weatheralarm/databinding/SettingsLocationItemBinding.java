/*
 * Binds the settings_location_item layout to typed fields. inflate builds the tree under a
 * ConstraintLayout root, and bind looks up seven of the eight child fields: an ImageView, two
 * nested ConstraintLayouts and four ExtendedTextViews. settingsItemContainer is the root itself
 * rather than a found view. Construction succeeds only when all seven lookups find a view;
 * otherwise bind throws before any object exists.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class SettingsLocationItemBinding implements ViewBinding {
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

  /**
   * Holds rootView again, not a separate child; both names reach the same ConstraintLayout.
   */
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

  /**
   * Typed as ConstraintLayout so callers can use its API without a cast; getRoot returns the same
   * object typed as View.
   */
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
    // attachToRoot stays false, so the inflater only takes layout params from parent. Adding to
    // parent is a separate step, done only when attachToParent is true, and a null parent there
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.settings_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order and break out at the first null. For example, if bellIcon,
   * emptyStateLayout and idLocationTextItemTitle are found but locationSettingsButton is not, the
   * remaining three are never searched and the message names locationSettingsButton.
   */
  @NonNull
  public static SettingsLocationItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.bellIcon;
      ImageView bellIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bellIcon);
      if (bellIcon == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      ConstraintLayout emptyStateLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.emptyStateLayout);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.idLocationTextItemTitle;
      ExtendedTextView idLocationTextItemTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.idLocationTextItemTitle);
      if (idLocationTextItemTitle == null) {
        break missingId;
      }

      id = R.id.locationSettingsButton;
      ExtendedTextView locationSettingsButton = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.locationSettingsButton);
      if (locationSettingsButton == null) {
        break missingId;
      }

      id = R.id.noLocationLayout;
      ConstraintLayout noLocationLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.noLocationLayout);
      if (noLocationLayout == null) {
        break missingId;
      }

      // The root is cast without a lookup and without changing id, so a later missing view still
      // reports its own id. A root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.subtitleTextView;
      ExtendedTextView subtitleTextView = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.subtitleTextView);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      ExtendedTextView titleTextView = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.titleTextView);
      if (titleTextView == null) {
        break missingId;
      }

      return new SettingsLocationItemBinding((ConstraintLayout) rootView, bellIcon, emptyStateLayout,
          idLocationTextItemTitle, locationSettingsButton, noLocationLayout, root, subtitleTextView,
          titleTextView);
    }
    // Reached only by a break, never by falling through, because the block ends in a return once
    // every view is found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
