/*
 * Binds the widget_extended_day_layout resource: an error block and a full location header, each
 * wrapped in its own binding class, under a RelativeLayout root. inflate creates the tree and bind
 * looks up the two children in order, binding each as soon as it is found. widgetContainer is the
 * root view itself rather than a looked-up child, so it needs no check and never causes the
 * missing-view error. Any nested bind failure propagates out of this bind unchanged.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class WidgetExtendedDayLayoutBinding implements ViewBinding {
  /**
   * Same object as widgetContainer. bind casts the one root view for both fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Built by WidgetErrorLayoutBinding.bind, so the error child must itself contain
   * contentErrorIcon and contentErrorText.
   */
  @NonNull
  public final WidgetErrorLayoutBinding contentExtendedError;

  @NonNull
  public final WidgetHeaderContainerFullBinding locationTitleContainer;

  /**
   * Holds the root, not a child. Changes made through widgetContainer and through getRoot affect
   * the same view.
   */
  @NonNull
  public final RelativeLayout widgetContainer;

  private WidgetExtendedDayLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull WidgetErrorLayoutBinding contentExtendedError,
      @NonNull WidgetHeaderContainerFullBinding locationTitleContainer,
      @NonNull RelativeLayout widgetContainer) {
    this.rootView = rootView;
    this.contentExtendedError = contentExtendedError;
    this.locationTitleContainer = locationTitleContainer;
    this.widgetContainer = widgetContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetExtendedDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetExtendedDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not the parent, because attachToRoot is false. The explicit
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_extended_day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetExtendedDayLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      // id is set before each lookup so a null result leaves it naming that child. With the error
      // view present but the header absent, id is R.id.locationTitleContainer at the throw.
      id = R.id.contentExtendedError;
      View contentExtendedError = ViewBindings.findChildViewById(rootView, R.id.contentExtendedError);
      if (contentExtendedError != null) {
        // Runs before the header lookup, so a fault inside the error layout is reported first with
        // its inner id.
        WidgetErrorLayoutBinding binding_contentExtendedError = WidgetErrorLayoutBinding.bind(contentExtendedError);
        id = R.id.locationTitleContainer;
        View locationTitleContainer = ViewBindings.findChildViewById(rootView, R.id.locationTitleContainer);
        if (locationTitleContainer != null) {
          WidgetHeaderContainerFullBinding binding_locationTitleContainer = WidgetHeaderContainerFullBinding.bind(locationTitleContainer);
          // The root is reused as widgetContainer instead of being searched for, so only two ids
          // are ever reported as missing.
          RelativeLayout widgetContainer = (RelativeLayout) rootView;
          return new WidgetExtendedDayLayoutBinding((RelativeLayout) rootView, binding_contentExtendedError, binding_locationTitleContainer, widgetContainer);
        }
        break missingId;
      }
      break missingId;
    }
    // Looks up the package:id/entry name of the recorded id for the exception text. An unknown id
    // makes this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
