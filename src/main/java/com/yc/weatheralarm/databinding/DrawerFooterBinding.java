/*
 * Binds the drawer footer, a LinearLayout root with a title, a divider and three social-network
 * icons, into one holder. inflate loads the footer layout and passes the root to bind. bind
 * requires all five children and throws on the first missing one, checking them in the order
 * facebookIcon, footerDivider, instagramIcon, titleTextView, twitterIcon.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class DrawerFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView facebookIcon;

  /**
   * Plain View, so the divider's concrete class does not matter; bind checks only that it is
   * present.
   */
  @NonNull
  public final View footerDivider;

  @NonNull
  public final ImageView instagramIcon;

  @NonNull
  public final ExtendedTextView titleTextView;

  @NonNull
  public final ImageView twitterIcon;

  private DrawerFooterBinding(@NonNull LinearLayout rootView, @NonNull ImageView facebookIcon,
      @NonNull View footerDivider, @NonNull ImageView instagramIcon,
      @NonNull ExtendedTextView titleTextView, @NonNull ImageView twitterIcon) {
    this.rootView = rootView;
    this.facebookIcon = facebookIcon;
    this.footerDivider = footerDivider;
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
  public static DrawerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, which receives the root through addView. With
   * false, the returned root is unattached but still has layout params from the parent when one is
   * given.
   */
  @NonNull
  public static DrawerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerFooterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // Each step sets id before its lookup, so the exception below reports exactly the first absent
    // view. For example, a footer lacking both the divider and the twitter icon reports
    // footerDivider.
    missingId: {
      id = R.id.facebookIcon;
      ImageView facebookIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = R.id.footerDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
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

      // The root cast runs last, so a root that is not a LinearLayout fails with
      // ClassCastException only after all five children have been found.
      return new DrawerFooterBinding((LinearLayout) rootView, facebookIcon, footerDivider,
          instagramIcon, titleTextView, twitterIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
