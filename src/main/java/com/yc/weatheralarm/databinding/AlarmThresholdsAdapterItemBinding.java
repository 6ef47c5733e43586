/*
 * Binds one row from the alarm_thresholds_adapter_item layout, whose RelativeLayout root doubles
 * as the container and holds two text views and an image. Either inflate overload creates the row
 * and delegates to bind, and bind can also wrap a root inflated elsewhere. bind resolves the three
 * children in order and throws a NullPointerException naming the first absent id, so it never
 * returns a partly filled binding.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class AlarmThresholdsAdapterItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout alarmThresholdContainer;

  @NonNull
  public final ExtendedTextView alarmThresholdText;

  @NonNull
  public final ExtendedTextView alarmThresholdTitle;

  @NonNull
  public final ImageView animIcon;

  @NonNull
  private final RelativeLayout rootView;

  private AlarmThresholdsAdapterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout alarmThresholdContainer,
      @NonNull ExtendedTextView alarmThresholdText,
      @NonNull ExtendedTextView alarmThresholdTitle, @NonNull ImageView animIcon) {
    this.rootView = rootView;
    this.alarmThresholdContainer = alarmThresholdContainer;
    this.alarmThresholdText = alarmThresholdText;
    this.alarmThresholdTitle = alarmThresholdTitle;
    this.animIcon = animIcon;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static AlarmThresholdsAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmThresholdsAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent contributes only layout params. The flag decides the explicit
    // addView, which throws when it is true and parent is null.
    View root = inflater.inflate(R.layout.alarm_thresholds_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmThresholdsAdapterItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The container is the root itself, not a child lookup, so it cannot trigger the break. id
      // is first assigned after this line, before any break can read it.
      RelativeLayout alarmThresholdContainer = (RelativeLayout) rootView;

      id = R.id.alarmThresholdText;
      ExtendedTextView alarmThresholdText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (alarmThresholdText == null) {
        break missingId;
      }

      id = R.id.alarmThresholdTitle;
      ExtendedTextView alarmThresholdTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (alarmThresholdTitle == null) {
        break missingId;
      }

      id = R.id.animIcon;
      ImageView animIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (animIcon == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as alarmThresholdContainer, so
      // both refer to the same RelativeLayout.
      return new AlarmThresholdsAdapterItemBinding((RelativeLayout) rootView,
          alarmThresholdContainer, alarmThresholdText, alarmThresholdTitle, animIcon);
    }
    // id holds the last id tried. For example, a missing animIcon after two text views are found
    // yields the name of R.id.animIcon here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
