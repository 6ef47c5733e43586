/*
 * Binds the custom-fields list item: a LinearLayout root containing a header section, a header
 * text view, an EventCustomFieldsBuilder view and a container. Both inflate overloads end in bind.
 * bind resolves the four children by ID in declaration order and either returns a fully populated
 * binding or throws, naming the first ID it could not find.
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
import com.yc.weatheralarm.helpers.EventCustomFieldsBuilder;
import com.yc.weatheralarm.view.ExtendedTextView;

/**
 * A view binding class for the layout list_location_event_custom_fields.xml
 */
public final class ListLocationEventCustomFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout eventCustomFieldsHeaderSection;

  @NonNull
  public final ExtendedTextView idEventCustomFieldsHeader;

  @NonNull
  public final EventCustomFieldsBuilder idEventCustomFieldsView;

  @NonNull
  public final LinearLayout idLocationEventCustomFieldsContainer;

  /**
   * Private; bind is the only caller, and it passes each view only after that view's lookup has
   * returned non-null.
   */
  private ListLocationEventCustomFieldsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout eventCustomFieldsHeaderSection,
      @NonNull ExtendedTextView idEventCustomFieldsHeader,
      @NonNull EventCustomFieldsBuilder idEventCustomFieldsView,
      @NonNull LinearLayout idLocationEventCustomFieldsContainer) {
    this.rootView = rootView;
    this.eventCustomFieldsHeaderSection = eventCustomFieldsHeaderSection;
    this.idEventCustomFieldsHeader = idEventCustomFieldsHeader;
    this.idEventCustomFieldsView = idEventCustomFieldsView;
    this.idLocationEventCustomFieldsContainer = idLocationEventCustomFieldsContainer;
  }

  @NonNull
  public static ListLocationEventCustomFieldsBinding bind(@NonNull View view) {
    // Holds the ID of the lookup in progress; the value left after a break is the one the
    // exception names.
    int id;
    missingId: {
      // The header section is checked first, so it is the one reported when several children are
      // missing.
      id = R.id.eventCustomFieldsHeaderSection;
      final LinearLayout eventCustomFieldsHeaderSection = (LinearLayout) ViewBindings.findChildViewById(view, R.id.eventCustomFieldsHeaderSection);
      if (eventCustomFieldsHeaderSection == null) {
        break missingId;
      }

      id = R.id.idEventCustomFieldsHeader;
      final ExtendedTextView idEventCustomFieldsHeader = (ExtendedTextView) ViewBindings.findChildViewById(view, R.id.idEventCustomFieldsHeader);
      if (idEventCustomFieldsHeader == null) {
        break missingId;
      }

      id = R.id.idEventCustomFieldsView;
      // The cast to EventCustomFieldsBuilder throws ClassCastException if the child with this ID
      // is of another class; the missing-view path covers only null.
      final EventCustomFieldsBuilder idEventCustomFieldsView = (EventCustomFieldsBuilder) ViewBindings.findChildViewById(view, R.id.idEventCustomFieldsView);
      if (idEventCustomFieldsView == null) {
        break missingId;
      }

      id = R.id.idLocationEventCustomFieldsContainer;
      final LinearLayout idLocationEventCustomFieldsContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.idLocationEventCustomFieldsContainer);
      if (idLocationEventCustomFieldsContainer == null) {
        break missingId;
      }

      // The root cast requires the bound view to be a LinearLayout.
      return new ListLocationEventCustomFieldsBinding((LinearLayout) view,
          eventCustomFieldsHeaderSection, idEventCustomFieldsHeader, idEventCustomFieldsView,
          idLocationEventCustomFieldsContainer);
    }
    // getResourceName can itself throw if id is not a valid resource, but each id here comes from
    // the generated R.id.
    final String missingId =
        view.getResources().getResourceName(id);
    // Example: if the first lookup fails, the message is "Missing required view with ID: "
    // followed by the resource name of eventCustomFieldsHeaderSection in package:id/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates ListLocationEventCustomFieldsBinding using the supplied layout inflater, without
   * a parent.
   */
  @NonNull
  public static ListLocationEventCustomFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null root and attachToRoot false, so no parent layout params are applied.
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
   * Inflates ListLocationEventCustomFieldsBinding using the supplied layout inflater with
   * the option of attaching to the parent
   */
  @NonNull
  public static ListLocationEventCustomFieldsBinding inflate(
          @NonNull LayoutInflater inflater,
          ViewGroup root,
          boolean attachToRoot) {
    // attachToRoot is always false here, so the inflater returns the new view itself; attachment,
    // if requested, happens on the next lines.
    final View view = inflater.inflate(R.layout.list_location_event_custom_fields, root, false);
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
