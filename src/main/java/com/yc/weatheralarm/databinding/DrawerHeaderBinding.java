/*
 * Binds the navigation drawer header, a ConstraintLayout root holding a divider, an image, and
 * title and subtitle texts. inflate loads the header layout and bind resolves the four children by
 * resource ID, failing on the first absent one. The fifth field, relativeLayout, is the root
 * itself, so it and getRoot return the same object.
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

public final class DrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final ImageView headerUserOrLogoImage;

  @NonNull
  public final ExtendedTextView idSubtitleText;

  @NonNull
  public final ExtendedTextView idTitleText;

  /**
   * Holds the root ConstraintLayout, the same reference as rootView, not a child found by ID.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  private DrawerHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View headerDivider,
      @NonNull ImageView headerUserOrLogoImage, @NonNull ExtendedTextView idSubtitleText,
      @NonNull ExtendedTextView idTitleText, @NonNull ConstraintLayout relativeLayout) {
    this.rootView = rootView;
    this.headerDivider = headerDivider;
    this.headerUserOrLogoImage = headerUserOrLogoImage;
    this.idSubtitleText = idSubtitleText;
    this.idTitleText = idTitleText;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The root is inflated unattached and then
   * added, so in that case the returned binding's root is already a child of the parent.
   */
  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // The divider and image have underscored resource IDs while the fields use camel case. Lookups
    // and error messages go by the resource ID, so a header missing its image reports a name
    // ending in header_user_or_logo_image.
    missingId: {
      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.header_user_or_logo_image;
      ImageView headerUserOrLogoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerUserOrLogoImage == null) {
        break missingId;
      }

      id = R.id.idSubtitleText;
      ExtendedTextView idSubtitleText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idSubtitleText == null) {
        break missingId;
      }

      id = R.id.idTitleText;
      ExtendedTextView idTitleText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (idTitleText == null) {
        break missingId;
      }

      // This cast follows the four lookups, so a root of the wrong class throws ClassCastException
      // only when every child is present.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      return new DrawerHeaderBinding((ConstraintLayout) rootView, headerDivider,
          headerUserOrLogoImage, idSubtitleText, idTitleText, relativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
