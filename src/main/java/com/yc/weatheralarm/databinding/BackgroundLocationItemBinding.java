/*
 * Holds typed references to the views of the background_location_item layout: a RelativeLayout
 * root holding an ExtendedTextView title and an ImageView dismiss button. Both inflate overloads
 * end in bind, and bind can also be called on a view that was already inflated. bind finds each
 * child by its id and builds a holder whose fields never change.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class BackgroundLocationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because the layout root also serves as the main container.
   */
  @NonNull
  public final RelativeLayout backgroundLocationMain;

  @NonNull
  public final ExtendedTextView backgroundLocationTitle;

  @NonNull
  public final ImageView blDismiss;

  private BackgroundLocationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundLocationMain,
      @NonNull ExtendedTextView backgroundLocationTitle, @NonNull ImageView blDismiss) {
    this.rootView = rootView;
    this.backgroundLocationMain = backgroundLocationMain;
    this.backgroundLocationTitle = backgroundLocationTitle;
    this.blDismiss = blDismiss;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while attaching is left to the
    // flag below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.background_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundLocationItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id set to the first view not
    // found. With the title present but bl_dismiss absent, id ends as R.id.bl_dismiss and that
    // resource's name goes into the exception.
    missingId: {
      // A root that is not a RelativeLayout fails here with ClassCastException, before any child
      // is looked up.
      RelativeLayout backgroundLocationMain = (RelativeLayout) rootView;

      id = R.id.backgroundLocationTitle;
      ExtendedTextView backgroundLocationTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundLocationTitle == null) {
        break missingId;
      }

      id = R.id.bl_dismiss;
      ImageView blDismiss = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blDismiss == null) {
        break missingId;
      }

      return new BackgroundLocationItemBinding((RelativeLayout) rootView, backgroundLocationMain,
          backgroundLocationTitle, blDismiss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
