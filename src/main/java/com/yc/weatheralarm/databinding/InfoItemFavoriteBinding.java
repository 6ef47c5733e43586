/*
 * Holds typed references to the views of the info_item_favorite layout: a RelativeLayout root
 * holding dismiss and icon ImageViews and an ExtendedTextView title. Both inflate overloads end in
 * bind. bind looks up the three children in a fixed order and either builds a holder whose fields
 * never change or throws, naming the first id it did not find.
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

public final class InfoItemFavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iifDismiss;

  @NonNull
  public final ImageView iifIcon;

  /**
   * Same object as rootView; the root layout is exposed under this name as well.
   */
  @NonNull
  public final RelativeLayout iifMainContainer;

  @NonNull
  public final ExtendedTextView iifTitle;

  private InfoItemFavoriteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iifDismiss,
      @NonNull ImageView iifIcon, @NonNull RelativeLayout iifMainContainer,
      @NonNull ExtendedTextView iifTitle) {
    this.rootView = rootView;
    this.iifDismiss = iifDismiss;
    this.iifIcon = iifIcon;
    this.iifMainContainer = iifMainContainer;
    this.iifTitle = iifTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching follows
    // attachToParent, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.info_item_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoItemFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order dismiss, icon, title, and id is updated before each one. With
    // dismiss and icon found but the title absent, the break leaves id as R.id.iif_title, and that
    // resource name appears in the exception.
    missingId: {
      id = R.id.iif_dismiss;
      ImageView iifDismiss = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iifDismiss == null) {
        break missingId;
      }

      id = R.id.iif_icon;
      ImageView iifIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iifIcon == null) {
        break missingId;
      }

      // A non-RelativeLayout root throws ClassCastException here, after the dismiss and icon
      // lookups have already succeeded.
      RelativeLayout iifMainContainer = (RelativeLayout) rootView;

      id = R.id.iif_title;
      ExtendedTextView iifTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (iifTitle == null) {
        break missingId;
      }

      return new InfoItemFavoriteBinding((RelativeLayout) rootView, iifDismiss, iifIcon,
          iifMainContainer, iifTitle);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
