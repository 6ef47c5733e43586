/*
 * Binds the event promotion item, a LinearLayout root with one titled child. The root view doubles
 * as eventPromotionContainer, so the only real lookup in bind is the title; inflate loads the item
 * layout and routes through bind.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;


public final class EventSearchPromotionItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; both fields refer to the root LinearLayout.
   */
  @NonNull
  public final LinearLayout eventPromotionContainer;

  @NonNull
  public final ExtendedTextView eventPromotionTitle;

  private EventSearchPromotionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout eventPromotionContainer,
      @NonNull ExtendedTextView eventPromotionTitle) {
    this.rootView = rootView;
    this.eventPromotionContainer = eventPromotionContainer;
    this.eventPromotionTitle = eventPromotionTitle;
  }

  @NonNull
  public static EventSearchPromotionItemBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException even
    // if the title exists.
    LinearLayout eventPromotionContainer = (LinearLayout) rootView;

    int id;
    missingId: {
      // With a single required child, a failure here always reports event_promotion_title.
      id = R.id.event_promotion_title;
      ExtendedTextView eventPromotionTitle = ViewBindings.findChildViewById(rootView, R.id.event_promotion_title);
      if (eventPromotionTitle != null) {
        return new EventSearchPromotionItemBinding((LinearLayout) rootView, eventPromotionContainer,
            eventPromotionTitle);
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EventSearchPromotionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventSearchPromotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_search_promotion_item, parent, false);
    // parent must be non-null when attachToParent is true; in the inflate call above it was used
    // only for layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
