/*
 * Binds the chosen-date list item: a LinearLayout root holding an EventDateBuilder view and a
 * content container. The inflate overloads create the view tree and pass it to bind. bind looks up
 * the two children by ID in that order and throws with the name of the first missing ID instead of
 * returning a partial binding.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.helpers.EventDateBuilder;

/**
 * A view binding class for the layout list_location_event_choosen_date.xml
 */
public final class ListLocationEventChoosenDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind casts the found child to this class, so a child of another class under this ID throws
   * ClassCastException.
   */
  @NonNull
  public final EventDateBuilder idEventChoosenDateView;

  @NonNull
  public final LinearLayout idLocationEventDateContentContainer;

  private ListLocationEventChoosenDateBinding(@NonNull LinearLayout rootView,
      @NonNull EventDateBuilder idEventChoosenDateView,
      @NonNull LinearLayout idLocationEventDateContentContainer) {
    this.rootView = rootView;
    this.idEventChoosenDateView = idEventChoosenDateView;
    this.idLocationEventDateContentContainer = idLocationEventDateContentContainer;
  }

  @NonNull
  public static ListLocationEventChoosenDateBinding bind(@NonNull View view) {
    // Set before each lookup; after a break it names the child that was not found.
    int id;
    missingId: {
      id = R.id.idEventChoosenDateView;
      final EventDateBuilder idEventChoosenDateView = (EventDateBuilder) ViewBindings.findChildViewById(view, R.id.idEventChoosenDateView);
      if (idEventChoosenDateView == null) {
        break missingId;
      }

      // Reached only once idEventChoosenDateView has been found, so a layout missing both children
      // reports idEventChoosenDateView.
      id = R.id.idLocationEventDateContentContainer;
      final LinearLayout idLocationEventDateContentContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.idLocationEventDateContentContainer);
      if (idLocationEventDateContentContainer == null) {
        break missingId;
      }

      return new ListLocationEventChoosenDateBinding((LinearLayout) view, idEventChoosenDateView,
          idLocationEventDateContentContainer);
    }
    // Builds the error message from the resource name of id, giving a readable name rather than
    // the raw integer.
    final String missingId =
        view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates ListLocationEventChoosenDateBinding using the supplied layout inflater, without
   * a parent.
   */
  @NonNull
  public static ListLocationEventChoosenDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * @return The root view of this binding - the view with which it was inflated.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * Inflates ListLocationEventChoosenDateBinding using the supplied layout inflater with
   * the option of attaching to the parent
   */
  @NonNull
  public static ListLocationEventChoosenDateBinding inflate(
          @NonNull LayoutInflater inflater,
          ViewGroup root,
          boolean attachToRoot) {
    final View view = inflater.inflate(R.layout.list_location_event_choosen_date, root, false);
    // With attachToRoot true, root must be non-null; the view is appended after inflation rather
    // than by the inflater.
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }
}
