/*
 * Binds event_floating_menu_item, a LinearLayout row with an ImageView icon and an
 * ExtendedTextView title. inflate builds the row, and bind resolves both children by id before
 * constructing the binding, throwing a NullPointerException that names the first missing id.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class EventFloatingMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView eventItemIcon;

  @NonNull
  public final ExtendedTextView eventItemTitle;

  private EventFloatingMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView eventItemIcon, @NonNull ExtendedTextView eventItemTitle) {
    this.rootView = rootView;
    this.eventItemIcon = eventItemIcon;
    this.eventItemTitle = eventItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventFloatingMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a row with no parent layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventFloatingMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here and done by addView only when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.event_floating_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventFloatingMenuItemBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // The icon is checked before the title, so if both are missing the message names
    // eventItemIcon.
    missingId: {
      id = R.id.eventItemIcon;
      ImageView eventItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventItemIcon == null) {
        break missingId;
      }

      id = R.id.eventItemTitle;
      ExtendedTextView eventItemTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (eventItemTitle == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a LinearLayout raises ClassCastException here
      // instead of the missing-id error.
      return new EventFloatingMenuItemBinding((LinearLayout) rootView, eventItemIcon, eventItemTitle);
    }
    // Reached only after a break, when id holds the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
