/*
 * Binds the base_banner_item layout, a ConstraintLayout root holding three ImageView icons and an
 * ExtendedTextView, to final typed fields. inflate hands the new tree to bind, which checks each
 * id in turn and throws on the first missing one. bannerParent is the root itself rather than a
 * looked-up child, so it equals getRoot().
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class BaseBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerArrowIcon;

  @NonNull
  public final ImageView bannerDismissIcon;

  @NonNull
  public final ImageView bannerIcon;

  /**
   * Same object as rootView; bind fills both from the one cast root.
   */
  @NonNull
  public final ConstraintLayout bannerParent;

  @NonNull
  public final ExtendedTextView bannerText;

  private BaseBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerArrowIcon, @NonNull ImageView bannerDismissIcon,
      @NonNull ImageView bannerIcon, @NonNull ConstraintLayout bannerParent,
      @NonNull ExtendedTextView bannerText) {
    this.rootView = rootView;
    this.bannerArrowIcon = bannerArrowIcon;
    this.bannerDismissIcon = bannerDismissIcon;
    this.bannerIcon = bannerIcon;
    this.bannerParent = bannerParent;
    this.bannerText = bannerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout parameters, and attaching
    // happens explicitly below.
    View root = inflater.inflate(R.layout.base_banner_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBannerItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can be named in the exception.
    int id;
    // Lookups run icon by icon, then text. Example: if banner_text is absent, the three icons
    // already found are thrown away and the exception names banner_text.
    missingId: {
      id = R.id.banner_arrow_icon;
      ImageView bannerArrowIcon = ViewBindings.findChildViewById(rootView, R.id.banner_arrow_icon);
      if (bannerArrowIcon == null) {
        break missingId;
      }

      id = R.id.banner_dismiss_icon;
      ImageView bannerDismissIcon = ViewBindings.findChildViewById(rootView, R.id.banner_dismiss_icon);
      if (bannerDismissIcon == null) {
        break missingId;
      }

      id = R.id.banner_icon;
      ImageView bannerIcon = ViewBindings.findChildViewById(rootView, R.id.banner_icon);
      if (bannerIcon == null) {
        break missingId;
      }

      // Cast with no lookup; a root that is not a ConstraintLayout throws ClassCastException
      // instead of the missing-view exception.
      ConstraintLayout bannerParent = (ConstraintLayout) rootView;

      id = R.id.banner_text;
      ExtendedTextView bannerText = ViewBindings.findChildViewById(rootView, R.id.banner_text);
      if (bannerText == null) {
        break missingId;
      }

      return new BaseBannerItemBinding((ConstraintLayout) rootView, bannerArrowIcon,
          bannerDismissIcon, bannerIcon, bannerParent, bannerText);
    }
    // The name comes from whichever id was set last before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
