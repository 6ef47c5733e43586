/*
 * Holds typed references to the views of the location_service_layout layout: a RelativeLayout root
 * holding a bell ImageView, an ExtendedTextView title and a dismiss ImageView. Both inflate
 * overloads end in bind. bind checks the three children in a fixed order, then types the root, and
 * either returns a holder whose fields never change or throws, naming the first id it did not
 * find.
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

public final class LocationServiceLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bellIcon;

  @NonNull
  public final ExtendedTextView idLocationTextItemTitle;

  @NonNull
  public final ImageView lslDismiss;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final RelativeLayout mainLocLayout;

  private LocationServiceLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bellIcon, @NonNull ExtendedTextView idLocationTextItemTitle,
      @NonNull ImageView lslDismiss, @NonNull RelativeLayout mainLocLayout) {
    this.rootView = rootView;
    this.bellIcon = bellIcon;
    this.idLocationTextItemTitle = idLocationTextItemTitle;
    this.lslDismiss = lslDismiss;
    this.mainLocLayout = mainLocLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below under attachToParent, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.location_service_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationServiceLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup so a break leaves the failing one. The order bellIcon,
    // idLocationTextItemTitle, lsl_dismiss decides which id is reported: if the title and the
    // dismiss view are both missing, the message names idLocationTextItemTitle.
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

      id = R.id.lsl_dismiss;
      ImageView lslDismiss = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lslDismiss == null) {
        break missingId;
      }

      // Runs only after all three children are found, so a missing child is reported before the
      // root's type is checked; a non-RelativeLayout root then throws ClassCastException.
      RelativeLayout mainLocLayout = (RelativeLayout) rootView;

      return new LocationServiceLayoutBinding((RelativeLayout) rootView, bellIcon,
          idLocationTextItemTitle, lslDismiss, mainLocLayout);
    }
    // Turns the numeric id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
