/*
 * Binds an event-date header whose layout root is a single ExtendedTextView. bind performs no
 * child lookup. It casts the root and uses it both as the root and as the text item.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class ItemEventDatesHeaderBinding implements ViewBinding {
  @NonNull
  private final ExtendedTextView rootView;

  @NonNull
  public final ExtendedTextView idTextItem;

  private ItemEventDatesHeaderBinding(@NonNull ExtendedTextView rootView,
      @NonNull ExtendedTextView idTextItem) {
    this.rootView = rootView;
    this.idTextItem = idTextItem;
  }

  @NonNull
  public ExtendedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventDatesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventDatesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_dates_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventDatesHeaderBinding bind(@NonNull View rootView) {
    // A null root is rejected explicitly, before the cast below could let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The text item is the root view itself, so idTextItem and getRoot return the same object; a
    // root of another class throws ClassCastException.
    ExtendedTextView idTextItem = (ExtendedTextView) rootView;

    return new ItemEventDatesHeaderBinding((ExtendedTextView) rootView, idTextItem);
  }
}
