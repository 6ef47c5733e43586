/*
 * Binds the report holder section of the profile screen. An instance can be created through
 * inflate, or from an existing view through bind, which is how FragmentProfileBinding builds its
 * reportHolder field. bind finds four descendant views in a fixed order and either returns the
 * binding or throws, naming the first missing ID. The cast to LinearLayout comes last, so a root
 * of another type that has all four children still fails, with ClassCastException instead.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.jalterix.profile.view.ReportDamageButton;
import com.yc.weatheralarm.R;

/**
 * Holds the views of the profile_report_holder layout: the building insurance block with the
 * report damage button and the sponsor logos area of the profile screen.
 */
public final class ProfileReportHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The insurance block, with insuranceText and the report button shown inside it.
   */
  @NonNull
  public final LinearLayout insuranceHolder;

  @NonNull
  public final TextView insuranceText;

  /**
   * The view with this ID must be a ReportDamageButton, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ReportDamageButton profileReportButtonHolder;

  @NonNull
  public final LinearLayout sponsorLogosLayout;

  /**
   * Private, so instances come only from bind, after all four views have been found.
   */
  private ProfileReportHolderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout insuranceHolder, @NonNull TextView insuranceText,
      @NonNull ReportDamageButton profileReportButtonHolder,
      @NonNull LinearLayout sponsorLogosLayout) {
    this.rootView = rootView;
    this.insuranceHolder = insuranceHolder;
    this.insuranceText = insuranceText;
    this.profileReportButtonHolder = profileReportButtonHolder;
    this.sponsorLogosLayout = sponsorLogosLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and its layout parameters are not resolved
   * against a container.
   */
  @NonNull
  public static ProfileReportHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileReportHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_report_holder, parent, false);
    // attachToParent set to true requires a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileReportHolderBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, reported if that view is missing.
    int id;
    // A null lookup breaks out to the throw at the end, with id naming the missing view.
    missingId: {
      id = R.id.insuranceHolder;
      LinearLayout insuranceHolder = ViewBindings.findChildViewById(rootView, id);
      if (insuranceHolder == null) {
        break missingId;
      }

      id = R.id.insuranceText;
      TextView insuranceText = ViewBindings.findChildViewById(rootView, id);
      if (insuranceText == null) {
        break missingId;
      }

      id = R.id.profileReportButtonHolder;
      ReportDamageButton profileReportButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (profileReportButtonHolder == null) {
        break missingId;
      }

      id = R.id.sponsorLogosLayout;
      LinearLayout sponsorLogosLayout = ViewBindings.findChildViewById(rootView, id);
      if (sponsorLogosLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ProfileReportHolderBinding((LinearLayout) rootView, insuranceHolder, insuranceText,
          profileReportButtonHolder, sponsorLogosLayout);
    }
    // When this method is called from FragmentProfileBinding.bind, the exception propagates
    // unchanged. The message then names the inner ID, such as insuranceText, not reportHolder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
