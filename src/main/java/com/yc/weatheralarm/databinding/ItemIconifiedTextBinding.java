/*
 * Binds a row pairing an icon with a text item inside a RelativeLayout root. Inflation yields the
 * root, and bind then finds the icon and then the text by ID. It either returns a binding with
 * both or throws a NullPointerException naming the first one absent.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class ItemIconifiedTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView idIconifiedIcon;

  @NonNull
  public final ExtendedTextView idIconifiedTextItem;

  private ItemIconifiedTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView idIconifiedIcon, @NonNull ExtendedTextView idIconifiedTextItem) {
    this.rootView = rootView;
    this.idIconifiedIcon = idIconifiedIcon;
    this.idIconifiedTextItem = idIconifiedTextItem;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconifiedTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is detached and has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconifiedTextBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with false, so the view passed to bind is the row
    // root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_iconified_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconifiedTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.idIconifiedIcon;
      // The cast accepts any ImageView subclass; a view of another class under this ID throws
      // ClassCastException.
      ImageView idIconifiedIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.idIconifiedIcon);
      if (idIconifiedIcon == null) {
        break missingId;
      }

      id = R.id.idIconifiedTextItem;
      ExtendedTextView idIconifiedTextItem =
          (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.idIconifiedTextItem);
      if (idIconifiedTextItem == null) {
        break missingId;
      }

      // Both children exist; a non-RelativeLayout root fails this cast.
      return new ItemIconifiedTextBinding((RelativeLayout) rootView, idIconifiedIcon,
          idIconifiedTextItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
