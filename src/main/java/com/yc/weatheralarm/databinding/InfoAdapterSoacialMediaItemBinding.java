/*
 * Binds the info_adapter_soacial_media_item layout: a LinearLayout root with three ImageView icons
 * and a title text view. Either inflate overload builds the tree and passes its root to bind. bind
 * checks facebookIcon, instagramIcon, titleTextView and twitterIcon in that order. Only when all
 * four are present does it call the private constructor; the first absent view stops the search,
 * and its resource name goes into the thrown NullPointerException.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class InfoAdapterSoacialMediaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final ImageView instagramIcon;

  @NonNull
  public final ExtendedTextView titleTextView;

  @NonNull
  public final ImageView twitterIcon;

  /**
   * Private so that bind is the only path in, which guarantees the four children were found.
   */
  private InfoAdapterSoacialMediaItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView facebookIcon, @NonNull ImageView instagramIcon,
      @NonNull ExtendedTextView titleTextView, @NonNull ImageView twitterIcon) {
    this.rootView = rootView;
    this.facebookIcon = facebookIcon;
    this.instagramIcon = instagramIcon;
    this.titleTextView = titleTextView;
    this.twitterIcon = twitterIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoAdapterSoacialMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoAdapterSoacialMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params. addView is called separately when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.info_adapter_soacial_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoAdapterSoacialMediaItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup. If, for example, the title is missing, id holds
    // R.id.titleTextView when the block is left, and twitterIcon is never searched.
    missingId: {
      id = R.id.facebookIcon;
      ImageView facebookIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = R.id.instagramIcon;
      ImageView instagramIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (instagramIcon == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      ExtendedTextView titleTextView = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.twitterIcon;
      ImageView twitterIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (twitterIcon == null) {
        break missingId;
      }

      return new InfoAdapterSoacialMediaItemBinding((LinearLayout) rootView, facebookIcon,
          instagramIcon, titleTextView, twitterIcon);
    }
    // Converts the numeric ID to its resource name so the exception message identifies the view
    // rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
