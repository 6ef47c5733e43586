/*
 * Gives typed references to a RelativeLayout row and to the arrow image, icon image and
 * ExtendedTextView inside it. inflate builds the row and passes its root to bind, which looks up
 * the three children in order and throws, naming the first one it cannot find.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

/**
 * ItemMoreBinding is a view binding class that represents the item_more.xml layout file.
 */
public final class ItemMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a child view: bind casts the root itself for this field, so container and getRoot() return
   * the same object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageView idArrow;

  @NonNull
  public final ImageView idIcon;

  @NonNull
  public final ExtendedTextView idTextItem;

  private ItemMoreBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull AppCompatImageView idArrow, @NonNull ImageView idIcon,
      @NonNull ExtendedTextView idTextItem) {
    this.rootView = rootView;
    this.container = container;
    this.idArrow = idArrow;
    this.idIcon = idIcon;
    this.idTextItem = idTextItem;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated row reaches bind, not the parent that
    // LayoutInflater returns when attaching; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // No lookup is needed for container; a root that is not a RelativeLayout throws
      // ClassCastException here, before any child is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.idArrow;
      AppCompatImageView idArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (idArrow == null) {
        break missingId;
      }

      id = R.id.idIcon;
      ImageView idIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idIcon == null) {
        break missingId;
      }

      id = R.id.idTextItem;
      ExtendedTextView idTextItem = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idTextItem == null) {
        break missingId;
      }

      return new ItemMoreBinding((RelativeLayout) rootView, container, idArrow, idIcon,
          idTextItem);
    }
    // id holds the id of the lookup that returned null, for example R.id.idIcon when the arrow was
    // found but the icon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
