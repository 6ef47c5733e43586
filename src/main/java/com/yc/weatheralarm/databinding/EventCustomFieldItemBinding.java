/*
 * Wraps an event custom-field item layout: a LinearLayout root containing a RelativeLayout
 * container, an ImageView and an ExtendedTextView. Both inflate overloads end in bind, which looks
 * up the three children in order and stops at the first missing one, so the private constructor is
 * reached only with every view present. Callers use the public fields directly and getRoot to
 * place the whole item.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class EventCustomFieldItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idEventCustomFieldButton;

  @NonNull
  public final RelativeLayout idEventCustomFieldContainer;

  @NonNull
  public final ExtendedTextView idEventCustomFieldText;

  private EventCustomFieldItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idEventCustomFieldButton,
      @NonNull RelativeLayout idEventCustomFieldContainer,
      @NonNull ExtendedTextView idEventCustomFieldText) {
    this.rootView = rootView;
    this.idEventCustomFieldButton = idEventCustomFieldButton;
    this.idEventCustomFieldContainer = idEventCustomFieldContainer;
    this.idEventCustomFieldText = idEventCustomFieldText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventCustomFieldItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unparented; the root's layout_ attributes get no LayoutParams until the caller adds
    // it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventCustomFieldItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that attaching happens once, below; passing true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.event_custom_field_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventCustomFieldItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing, keeping its id.
    int id;
    missingId: {
      id = R.id.idEventCustomFieldButton;
      // The button is searched first, so it is the one reported when several children are absent.
      ImageView idEventCustomFieldButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.idEventCustomFieldButton);
      if (idEventCustomFieldButton == null) {
        break missingId;
      }

      id = R.id.idEventCustomFieldContainer;
      RelativeLayout idEventCustomFieldContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.idEventCustomFieldContainer);
      if (idEventCustomFieldContainer == null) {
        break missingId;
      }

      id = R.id.idEventCustomFieldText;
      ExtendedTextView idEventCustomFieldText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.idEventCustomFieldText);
      if (idEventCustomFieldText == null) {
        break missingId;
      }

      // Every local is known non-null at this point; the only remaining failure is a
      // ClassCastException if the root is not a LinearLayout.
      return new EventCustomFieldItemBinding((LinearLayout) rootView, idEventCustomFieldButton,
          idEventCustomFieldContainer, idEventCustomFieldText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
