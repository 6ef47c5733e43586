/*
 * Binds the event-messages list item: a LinearLayout root with an EventMessageListBuilder view and
 * a content container. Callers get an instance either by calling bind on an existing view or
 * through an inflate overload, which inflates the layout and then calls bind. Lookups run in a
 * fixed order, and the first missing ID aborts with a NullPointerException that names it.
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
import com.yc.weatheralarm.helpers.EventMessageListBuilder;

/**
 * A view binding class for the layout list_location_event_messages.xml
 */
public final class ListLocationEventMessagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null after construction; bind casts the found child to EventMessageListBuilder.
   */
  @NonNull
  public final EventMessageListBuilder idEventMessageListView;

  @NonNull
  public final LinearLayout idLocationEventMessagesContentContainer;

  private ListLocationEventMessagesBinding(@NonNull LinearLayout rootView,
      @NonNull EventMessageListBuilder idEventMessageListView,
      @NonNull LinearLayout idLocationEventMessagesContentContainer) {
    this.rootView = rootView;
    this.idEventMessageListView = idEventMessageListView;
    this.idLocationEventMessagesContentContainer = idLocationEventMessagesContentContainer;
  }

  @NonNull
  public static ListLocationEventMessagesBinding bind(@NonNull View view) {
    // Assigned just before each lookup, so after a break it identifies the missing child.
    int id;
    missingId: {
      id = R.id.idEventMessageListView;
      final EventMessageListBuilder idEventMessageListView = (EventMessageListBuilder) ViewBindings.findChildViewById(view, R.id.idEventMessageListView);
      if (idEventMessageListView == null) {
        break missingId;
      }

      // Reached only if idEventMessageListView was found; if both children are missing, the
      // earlier ID is reported.
      id = R.id.idLocationEventMessagesContentContainer;
      final LinearLayout idLocationEventMessagesContentContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.idLocationEventMessagesContentContainer);
      if (idLocationEventMessagesContentContainer == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout; any other view throws
      // ClassCastException.
      return new ListLocationEventMessagesBinding((LinearLayout) view, idEventMessageListView,
          idLocationEventMessagesContentContainer);
    }
    final String missingId =
        view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates ListLocationEventMessagesBinding using the supplied layout inflater, without
   * a parent.
   */
  @NonNull
  public static ListLocationEventMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no parent layout params and is returned
    // unattached.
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
   * Inflates ListLocationEventMessagesBinding using the supplied layout inflater with
   * the option of attaching to the parent
   */
  @NonNull
  public static ListLocationEventMessagesBinding inflate(
          @NonNull LayoutInflater inflater,
          ViewGroup root,
          boolean attachToRoot) {
    final View view = inflater.inflate(R.layout.list_location_event_messages, root, false);
    // root must be non-null when attachToRoot is true; addView appends the inflated view as root's
    // last child.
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
