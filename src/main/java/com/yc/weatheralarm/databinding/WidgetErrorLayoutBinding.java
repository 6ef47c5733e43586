/*
 * Binds the widget_error_layout resource, an icon and a text view under a LinearLayout root.
 * Besides standalone use through inflate, its bind is called from WeekLargeForecastLayoutBinding,
 * WeekMediumForecastLayoutBinding, WeekShortForecastLayoutBinding and
 * WidgetExtendedDayLayoutBinding on an already inflated child. A missing icon or text view
 * therefore fails those outer bindings too, with this layout's id in the message.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class WidgetErrorLayoutBinding implements ViewBinding {
  /**
   * When used nested, this is the outer layout's contentWeekError or contentExtendedError view,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contentErrorIcon;

  @NonNull
  public final TextView contentErrorText;

  private WidgetErrorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView contentErrorIcon, @NonNull TextView contentErrorText) {
    this.rootView = rootView;
    this.contentErrorIcon = contentErrorIcon;
    this.contentErrorText = contentErrorText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to the parent only on request. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.widget_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetErrorLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      // Recorded ahead of the lookup so that a null result reports contentErrorIcon. If the icon
      // exists but the text does not, id holds R.id.contentErrorText at the throw.
      id = R.id.contentErrorIcon;
      ImageView contentErrorIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.contentErrorIcon);
      if (contentErrorIcon != null) {
        id = R.id.contentErrorText;
        TextView contentErrorText = (TextView) ViewBindings.findChildViewById(rootView, R.id.contentErrorText);
        if (contentErrorText != null) {
          // Both children were found. The root cast requires the bound view to be a LinearLayout,
          // which also applies when an outer binding passes in its child.
          return new WidgetErrorLayoutBinding((LinearLayout) rootView, contentErrorIcon, contentErrorText);
        }
      }
    }
    // The name comes from the id of the first missing view, in package:id/entry form.
    // getResourceName throws Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
