/*
 * Binds the widget_add_current_location_as_favorite resource: inflate creates the tree and bind
 * finds an image view and an ExtendedTextView under a RelativeLayout root. Both children are
 * required. Whichever is missing first is reported by resource name in a NullPointerException, and
 * the root and both references stay fixed for the life of the binding.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class WidgetAddCurrentLocationAsFavoriteBinding implements ViewBinding {
  /**
   * Top element of the layout. bind casts the given view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView idLocationAlarmIcon;

  @NonNull
  public final ExtendedTextView idWidgetTitle;

  private WidgetAddCurrentLocationAsFavoriteBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView idLocationAlarmIcon, @NonNull ExtendedTextView idWidgetTitle) {
    this.rootView = rootView;
    this.idLocationAlarmIcon = idLocationAlarmIcon;
    this.idWidgetTitle = idWidgetTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAddCurrentLocationAsFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAddCurrentLocationAsFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated view, not the parent, is returned. An attachToParent
    // of true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.widget_add_current_location_as_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAddCurrentLocationAsFavoriteBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      // Set before the lookup so a null result leaves id naming this view. If the icon is found
      // but the title is not, id has already moved on to R.id.idWidgetTitle.
      id = R.id.idLocationAlarmIcon;
      AppCompatImageView idLocationAlarmIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.idLocationAlarmIcon);
      if (idLocationAlarmIcon != null) {
        id = R.id.idWidgetTitle;
        // Casting before the null check means a view with this id that is not an ExtendedTextView
        // throws ClassCastException instead.
        ExtendedTextView idWidgetTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.idWidgetTitle);
        if (idWidgetTitle != null) {
          // Returned only when both lookups succeeded. Any other path falls out of the labelled
          // block to the throw.
          return new WidgetAddCurrentLocationAsFavoriteBinding((RelativeLayout) rootView, idLocationAlarmIcon, idWidgetTitle);
        }
      }
    }
    // getResourceName yields the package:id/entry form for the message, or throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
