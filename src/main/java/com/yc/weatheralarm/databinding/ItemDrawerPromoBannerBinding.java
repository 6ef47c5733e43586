/*
 * Binds the item_drawer_promo_banner layout, a RelativeLayout root with an ImageView and a
 * WebView, to typed fields. bind requires both children, checking the image first, and throws with
 * the resource name of the first absent one. A returned binding therefore always has both views
 * set.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class ItemDrawerPromoBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView promoBannerImageView;

  /**
   * Typed as WebView, so callers can load content into it directly through this field.
   */
  @NonNull
  public final WebView promoBannerWebView;

  private ItemDrawerPromoBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView promoBannerImageView, @NonNull WebView promoBannerWebView) {
    this.rootView = rootView;
    this.promoBannerImageView = promoBannerImageView;
    this.promoBannerWebView = promoBannerWebView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerPromoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerPromoBannerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.item_drawer_promo_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerPromoBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.promo_banner_image_view;
      ImageView promoBannerImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (promoBannerImageView == null) {
        break missingId;
      }

      id = R.id.promo_banner_web_view;
      // Reached only once the image view is found, so if both views are missing, the image view's
      // id is the one reported.
      WebView promoBannerWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (promoBannerWebView == null) {
        break missingId;
      }

      return new ItemDrawerPromoBannerBinding((RelativeLayout) rootView, promoBannerImageView,
          promoBannerWebView);
    }
    // For example, with only the WebView absent, id is promo_banner_web_view and the message ends
    // in id/promo_banner_web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
