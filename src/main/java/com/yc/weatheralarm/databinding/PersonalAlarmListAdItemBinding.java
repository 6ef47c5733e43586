/*
 * Binds the personal_alarm_list_ad_item layout: a LinearLayout root that must contain an
 * AdManagerAdView with id personalAlarmAdView. inflate and bind follow the same path, inflate,
 * then look up the ad view, then construct, with a NullPointerException naming the id when the ad
 * view is absent.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.yc.weatheralarm.R;

public final class PersonalAlarmListAdItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdManagerAdView personalAlarmAdView;

  private PersonalAlarmListAdItemBinding(@NonNull LinearLayout rootView,
      @NonNull AdManagerAdView personalAlarmAdView) {
    this.rootView = rootView;
    this.personalAlarmAdView = personalAlarmAdView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's parent-dependent layout attributes are not turned into layout
   * params until the view is added to a container.
   */
  @NonNull
  public static PersonalAlarmListAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAlarmListAdItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own view even when parent is
    // given; adding it to parent happens on the next line only on request.
    View root = inflater.inflate(R.layout.personal_alarm_list_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAlarmListAdItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.personalAlarmAdView;
      // Searches the root's descendants; a match of any type other than AdManagerAdView throws
      // ClassCastException here.
      AdManagerAdView personalAlarmAdView = (AdManagerAdView) ViewBindings.findChildViewById(rootView, R.id.personalAlarmAdView);
      if (personalAlarmAdView == null) {
        break missingId;
      }

      // The root cast comes last, so a wrongly typed root fails only after the ad view was found.
      return new PersonalAlarmListAdItemBinding((LinearLayout) rootView, personalAlarmAdView);
    }
    // id can only be R.id.personalAlarmAdView here, the sole lookup that breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
