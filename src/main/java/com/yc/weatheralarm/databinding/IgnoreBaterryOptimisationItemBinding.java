/*
 * Holds typed references to the views of the ignore_baterry_optimisation_item layout: a
 * RelativeLayout root holding an ImageView dismiss button and an ExtendedTextView title. Both
 * inflate overloads end in bind. bind checks each required child by id and either returns a holder
 * whose fields never change or throws, naming the first id it did not find.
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

public final class IgnoreBaterryOptimisationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iboDismiss;

  /**
   * Refers to the same view as rootView; no separate container is looked up for it.
   */
  @NonNull
  public final RelativeLayout ignoreBatteryMain;

  @NonNull
  public final ExtendedTextView ignoreBatteryOptmisationTitle;

  private IgnoreBaterryOptimisationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iboDismiss, @NonNull RelativeLayout ignoreBatteryMain,
      @NonNull ExtendedTextView ignoreBatteryOptmisationTitle) {
    this.rootView = rootView;
    this.iboDismiss = iboDismiss;
    this.ignoreBatteryMain = ignoreBatteryMain;
    this.ignoreBatteryOptmisationTitle = ignoreBatteryOptmisationTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IgnoreBaterryOptimisationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IgnoreBaterryOptimisationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done below under this method's
    // own flag; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ignore_baterry_optimisation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IgnoreBaterryOptimisationItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it names the view that failed. The
    // dismiss button is checked first, so if both children are missing the message reports
    // ibo_dismiss, not the title.
    missingId: {
      id = R.id.ibo_dismiss;
      ImageView iboDismiss = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iboDismiss == null) {
        break missingId;
      }

      // The root's type is checked only after ibo_dismiss is found, so a missing dismiss view is
      // reported even when the root has the wrong type.
      RelativeLayout ignoreBatteryMain = (RelativeLayout) rootView;

      id = R.id.ignoreBatteryOptmisationTitle;
      ExtendedTextView ignoreBatteryOptmisationTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, id);
      if (ignoreBatteryOptmisationTitle == null) {
        break missingId;
      }

      return new IgnoreBaterryOptimisationItemBinding((RelativeLayout) rootView, iboDismiss,
          ignoreBatteryMain, ignoreBatteryOptmisationTitle);
    }
    // Turns the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
