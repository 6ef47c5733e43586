/*
 * Binds the activity_info_alarm layout: a ScrollView root that doubles as aiaMainContainer,
 * holding a text view and a LinearLayout with its own text view. Bind looks up the three children
 * in order and either returns them together or throws, naming the first one missing.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class ActivityInfoAlarmBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * aiaAlarmText and aiaButtonLinkText use the app's ExtendedTextView. The views at those ids must
   * be that class or a subclass for the assignments in bind to succeed.
   */
  @NonNull
  public final ExtendedTextView aiaAlarmText;

  @NonNull
  public final LinearLayout aiaButtonLink;

  @NonNull
  public final ExtendedTextView aiaButtonLinkText;

  /**
   * The same object as rootView, not a separate scroll container inside the layout.
   */
  @NonNull
  public final ScrollView aiaMainContainer;

  private ActivityInfoAlarmBinding(@NonNull ScrollView rootView,
      @NonNull ExtendedTextView aiaAlarmText, @NonNull LinearLayout aiaButtonLink,
      @NonNull ExtendedTextView aiaButtonLinkText, @NonNull ScrollView aiaMainContainer) {
    this.rootView = rootView;
    this.aiaAlarmText = aiaAlarmText;
    this.aiaButtonLink = aiaButtonLink;
    this.aiaButtonLinkText = aiaButtonLinkText;
    this.aiaMainContainer = aiaMainContainer;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_info_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoAlarmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order alarm text, button link, button link text. If several are
      // missing, only the first in this order is reported.
      id = R.id.aia_alarm_text;
      ExtendedTextView aiaAlarmText = ViewBindings.findChildViewById(rootView, R.id.aia_alarm_text);
      if (aiaAlarmText == null) {
        break missingId;
      }

      id = R.id.aia_button_link;
      LinearLayout aiaButtonLink = ViewBindings.findChildViewById(rootView, R.id.aia_button_link);
      if (aiaButtonLink == null) {
        break missingId;
      }

      id = R.id.aia_button_link_text;
      ExtendedTextView aiaButtonLinkText = ViewBindings.findChildViewById(rootView, R.id.aia_button_link_text);
      if (aiaButtonLinkText == null) {
        break missingId;
      }

      // The root is cast only after all three children were found, so a non-ScrollView root
      // surfaces as ClassCastException rather than as a missing view.
      ScrollView aiaMainContainer = (ScrollView) rootView;

      return new ActivityInfoAlarmBinding((ScrollView) rootView, aiaAlarmText, aiaButtonLink,
          aiaButtonLinkText, aiaMainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
