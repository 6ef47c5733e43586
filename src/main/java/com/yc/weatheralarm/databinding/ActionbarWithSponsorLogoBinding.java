/*
 * Holds typed references to the three ImageViews of the actionbar_with_sponsor_logo layout under a
 * ConstraintLayout root. inflate creates the tree and delegates to bind, which looks up each image
 * by ID and builds the binding only once all are found. getRoot gives back the root passed to
 * bind.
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

public final class ActionbarWithSponsorLogoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView detailsScreenShareButton;

  @NonNull
  public final ImageView icnSponsors;

  @NonNull
  public final ImageView idEditModeLabel;

  private ActionbarWithSponsorLogoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView detailsScreenShareButton, @NonNull ImageView icnSponsors,
      @NonNull ImageView idEditModeLabel) {
    this.rootView = rootView;
    this.detailsScreenShareButton = detailsScreenShareButton;
    this.icnSponsors = icnSponsors;
    this.idEditModeLabel = idEditModeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarWithSponsorLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarWithSponsorLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The root is attached below with addView, so a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.actionbar_with_sponsor_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarWithSponsorLogoBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // Lookups run in field order and id is reassigned before each one. When several views are
    // absent, the first one checked is named in the exception: details_screen_share_button comes
    // before icn_sponsors.
    missingId: {
      id = R.id.details_screen_share_button;
      ImageView detailsScreenShareButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailsScreenShareButton == null) {
        break missingId;
      }

      id = R.id.icn_sponsors;
      ImageView icnSponsors = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icnSponsors == null) {
        break missingId;
      }

      id = R.id.idEditModeLabel;
      ImageView idEditModeLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idEditModeLabel == null) {
        break missingId;
      }

      // The root is cast, not looked up, so its type must be ConstraintLayout.
      return new ActionbarWithSponsorLogoBinding((ConstraintLayout) rootView,
          detailsScreenShareButton, icnSponsors, idEditModeLabel);
    }
    // getResourceName turns the integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
