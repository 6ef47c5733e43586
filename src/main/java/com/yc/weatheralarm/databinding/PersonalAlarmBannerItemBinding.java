/*
 * Holds typed references to the views of the personal_alarm_banner_item layout: a RelativeLayout
 * root holding an ImageView dismiss button and an ExtendedTextView title. Both inflate overloads
 * end in bind. bind looks up the two children, types the root, and either returns a holder whose
 * fields never change or throws, naming the first id it did not find.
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

public final class PersonalAlarmBannerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView caDismiss;

  @NonNull
  public final ExtendedTextView caTitle;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final RelativeLayout personalAlarmItemMain;

  private PersonalAlarmBannerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView caDismiss, @NonNull ExtendedTextView caTitle,
      @NonNull RelativeLayout personalAlarmItemMain) {
    this.rootView = rootView;
    this.caDismiss = caDismiss;
    this.caTitle = caTitle;
    this.personalAlarmItemMain = personalAlarmItemMain;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalAlarmBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAlarmBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; attaching follows attachToParent,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.personal_alarm_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAlarmBannerItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves the missing one. ca_dismiss is checked
    // before ca_title, so when both are absent the message names ca_dismiss.
    missingId: {
      id = R.id.ca_dismiss;
      ImageView caDismiss = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (caDismiss == null) {
        break missingId;
      }

      id = R.id.ca_title;
      ExtendedTextView caTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (caTitle == null) {
        break missingId;
      }

      // Checked only after both children are found; a root of any other type then throws
      // ClassCastException.
      RelativeLayout personalAlarmItemMain = (RelativeLayout) rootView;

      return new PersonalAlarmBannerItemBinding((RelativeLayout) rootView, caDismiss, caTitle,
          personalAlarmItemMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
