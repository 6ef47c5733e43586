/*
 * Holds typed references to the views of the unconfirmed_mail_item layout: a LinearLayout root
 * holding an ExtendedTextView title. Both inflate overloads end in bind, which types the root,
 * finds the single child and either returns the holder or throws.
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

public final class UnconfirmedMailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final LinearLayout unconfirmedMailMain;

  @NonNull
  public final ExtendedTextView unconfirmedMailTitle;

  private UnconfirmedMailItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout unconfirmedMailMain,
      @NonNull ExtendedTextView unconfirmedMailTitle) {
    this.rootView = rootView;
    this.unconfirmedMailMain = unconfirmedMailMain;
    this.unconfirmedMailTitle = unconfirmedMailTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnconfirmedMailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnconfirmedMailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching follows attachToParent, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.unconfirmed_mail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnconfirmedMailItemBinding bind(@NonNull View rootView) {
    // The root is cast before the child lookup, so a non-LinearLayout root throws
    // ClassCastException before any missing-view error.
    LinearLayout unconfirmedMailMain = (LinearLayout) rootView;

    int id = R.id.unconfirmedMail_title;
    ExtendedTextView unconfirmedMailTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
    // With one required child there is no need for a labeled block; the failing id is already
    // known, and its resource name goes into the exception.
    if (unconfirmedMailTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new UnconfirmedMailItemBinding((LinearLayout) rootView, unconfirmedMailMain,
        unconfirmedMailTitle);
  }
}
