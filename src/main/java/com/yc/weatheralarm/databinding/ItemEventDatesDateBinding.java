/*
 * Binds an event-date row holding an arrow image, an icon and a text item within a RelativeLayout
 * root. inflate creates the row and passes it to bind. bind checks the three children in
 * declaration order and constructs the binding when all exist. Otherwise it raises a
 * NullPointerException whose message carries the resource name of the first absent ID.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class ItemEventDatesDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView idArrow;

  @NonNull
  public final ImageView idIcon;

  @NonNull
  public final ExtendedTextView idTextItem;

  private ItemEventDatesDateBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView idArrow, @NonNull ImageView idIcon,
      @NonNull ExtendedTextView idTextItem) {
    this.rootView = rootView;
    this.idArrow = idArrow;
    this.idIcon = idIcon;
    this.idTextItem = idTextItem;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventDatesDateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the row is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventDatesDateBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Keeping the inflater's attach flag false makes it return the row root, which bind expects; a
    // true attachToParent then adds it and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_event_dates_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventDatesDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.idArrow;
      // A view under idArrow that is not an AppCompatImageView throws ClassCastException rather
      // than reaching the null check.
      AppCompatImageView idArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.idArrow);
      if (idArrow == null) {
        break missingId;
      }

      id = R.id.idIcon;
      // Any ImageView subclass passes this cast, so the layout may use a more specific image view
      // here.
      ImageView idIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.idIcon);
      if (idIcon == null) {
        break missingId;
      }

      id = R.id.idTextItem;
      ExtendedTextView idTextItem = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.idTextItem);
      if (idTextItem == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; all three children were found before this point.
      return new ItemEventDatesDateBinding((RelativeLayout) rootView, idArrow, idIcon,
          idTextItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
