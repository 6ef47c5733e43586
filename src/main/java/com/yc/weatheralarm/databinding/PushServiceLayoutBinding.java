/*
 * Holds typed references to the views of the push_service_layout layout. Its FrameLayout root
 * holds bell and info ImageViews, an ExtendedTextView title and a RelativeLayout container. Both
 * inflate overloads end in bind. bind looks up the four children in a fixed order, with the root
 * typed partway through, and either returns a holder whose fields never change or throws, naming
 * the first id it did not find.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class PushServiceLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bellIcon;

  @NonNull
  public final ExtendedTextView idLocationTextItemTitle;

  @NonNull
  public final ImageView infiIcon;

  /**
   * Same object as rootView; the root itself is not looked up by id.
   */
  @NonNull
  public final FrameLayout mainLayout;

  /**
   * A nested RelativeLayout found by id among the root's descendants, unlike the root.
   */
  @NonNull
  public final RelativeLayout textLayout;

  private PushServiceLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView bellIcon,
      @NonNull ExtendedTextView idLocationTextItemTitle, @NonNull ImageView infiIcon,
      @NonNull FrameLayout mainLayout, @NonNull RelativeLayout textLayout) {
    this.rootView = rootView;
    this.bellIcon = bellIcon;
    this.idLocationTextItemTitle = idLocationTextItemTitle;
    this.infiIcon = infiIcon;
    this.mainLayout = mainLayout;
    this.textLayout = textLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.push_service_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushServiceLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view. Lookups run
    // bellIcon, idLocationTextItemTitle, infiIcon, then textLayout. If only textLayout is absent,
    // the root cast still runs before the break.
    missingId: {
      id = R.id.bellIcon;
      ImageView bellIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bellIcon == null) {
        break missingId;
      }

      id = R.id.idLocationTextItemTitle;
      ExtendedTextView idLocationTextItemTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idLocationTextItemTitle == null) {
        break missingId;
      }

      id = R.id.infiIcon;
      ImageView infiIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infiIcon == null) {
        break missingId;
      }

      // Sits between the infiIcon and textLayout lookups. A root that is not a FrameLayout throws
      // ClassCastException here, but only if the first three children were found.
      FrameLayout mainLayout = (FrameLayout) rootView;

      id = R.id.textLayout;
      RelativeLayout textLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      return new PushServiceLayoutBinding((FrameLayout) rootView, bellIcon, idLocationTextItemTitle,
          infiIcon, mainLayout, textLayout);
    }
    // Reached only through a break; id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
