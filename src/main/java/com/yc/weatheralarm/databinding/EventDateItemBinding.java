/*
 * Wraps an event date item layout: a LinearLayout root with a nested LinearLayout section header,
 * a RelativeLayout container, an ImageView and two ExtendedTextViews. inflate builds the tree and
 * bind resolves the five children in a fixed order before the constructor runs, so a binding
 * exists only when all are present. On the first absent child bind throws a NullPointerException
 * carrying that child's resource name.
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

public final class EventDateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout eventDateSectionHeader;

  @NonNull
  public final ImageView idEventDateButton;

  @NonNull
  public final RelativeLayout idEventDateContainer;

  @NonNull
  public final ExtendedTextView idEventDateHeader;

  @NonNull
  public final ExtendedTextView idEventDateText;

  private EventDateItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout eventDateSectionHeader, @NonNull ImageView idEventDateButton,
      @NonNull RelativeLayout idEventDateContainer, @NonNull ExtendedTextView idEventDateHeader,
      @NonNull ExtendedTextView idEventDateText) {
    this.rootView = rootView;
    this.eventDateSectionHeader = eventDateSectionHeader;
    this.idEventDateButton = idEventDateButton;
    this.idEventDateContainer = idEventDateContainer;
    this.idEventDateHeader = idEventDateHeader;
    this.idEventDateText = idEventDateText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root keeps no parent-derived LayoutParams and
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent feeds LayoutParams only; addView below is the sole attach step, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.event_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDateItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing, keeping its id.
    int id;
    missingId: {
      id = R.id.eventDateSectionHeader;
      // Each lookup searches descendants of rootView, so the root itself can never satisfy one of
      // these ids.
      LinearLayout eventDateSectionHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.eventDateSectionHeader);
      if (eventDateSectionHeader == null) {
        break missingId;
      }

      id = R.id.idEventDateButton;
      ImageView idEventDateButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.idEventDateButton);
      if (idEventDateButton == null) {
        break missingId;
      }

      id = R.id.idEventDateContainer;
      RelativeLayout idEventDateContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.idEventDateContainer);
      if (idEventDateContainer == null) {
        break missingId;
      }

      id = R.id.idEventDateHeader;
      ExtendedTextView idEventDateHeader = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.idEventDateHeader);
      if (idEventDateHeader == null) {
        break missingId;
      }

      // Last in order: with both idEventDateHeader and idEventDateText missing, the break happens
      // at the header and the message names package:id/idEventDateHeader.
      id = R.id.idEventDateText;
      ExtendedTextView idEventDateText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.idEventDateText);
      if (idEventDateText == null) {
        break missingId;
      }

      return new EventDateItemBinding((LinearLayout) rootView, eventDateSectionHeader,
          idEventDateButton, idEventDateContainer, idEventDateHeader, idEventDateText);
    }
    // If id has no resource name, getResourceName throws Resources.NotFoundException, and that
    // exception propagates instead of this one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
