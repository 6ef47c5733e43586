/*
 * Binds the week_large_forecast_layout resource to typed references. inflate builds the view tree
 * and hands it to bind, which finds five required children under the root and wraps three of them
 * in their own binding classes. Callers then reach the error block, the extended forecast block,
 * the location header and two LinearLayouts through public final fields, and getRoot returns the
 * RelativeLayout root. All fields are final and set once, so one instance matches exactly one
 * inflated tree; a new tree needs a new binding. Instances come only from bind, which throws
 * rather than return a partial binding.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class WeekLargeForecastLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the passed view to RelativeLayout, so any other root
   * type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding over the child with id contentWeekError. WidgetErrorLayoutBinding.bind runs
   * inside this class's bind, so that child's own required views must exist too.
   */
  @NonNull
  public final WidgetErrorLayoutBinding contentWeekError;

  @NonNull
  public final ExtendedForecastLayoutBinding extendedForecastHolder;

  @NonNull
  public final WidgetHeaderContainerShortBinding locationTitleContainer;

  @NonNull
  public final LinearLayout weekDayContainer;

  @NonNull
  public final LinearLayout widgetContainer;

  /**
   * Private, so only bind creates instances, and only after every reference has been found
   * non-null.
   */
  private WeekLargeForecastLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull WidgetErrorLayoutBinding contentWeekError,
      @NonNull ExtendedForecastLayoutBinding extendedForecastHolder,
      @NonNull WidgetHeaderContainerShortBinding locationTitleContainer,
      @NonNull LinearLayout weekDayContainer, @NonNull LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.contentWeekError = contentWeekError;
    this.extendedForecastHolder = extendedForecastHolder;
    this.locationTitleContainer = locationTitleContainer;
    this.weekDayContainer = weekDayContainer;
    this.widgetContainer = widgetContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekLargeForecastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekLargeForecastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params and the call
    // returns the inflated view rather than the parent. Attaching is done on the next lines
    // instead. Passing attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.week_large_forecast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekLargeForecastLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      // id is set before each lookup, so when a lookup returns null and control breaks out, id
      // names that child. For example, if contentWeekError and extendedForecastHolder are found
      // but locationTitleContainer is not, id holds R.id.locationTitleContainer when the throw
      // runs.
      id = R.id.contentWeekError;
      View contentWeekError = ViewBindings.findChildViewById(rootView, R.id.contentWeekError);
      if (contentWeekError != null) {
        // The child binding is built before the remaining lookups. A view missing inside the error
        // layout therefore throws from WidgetErrorLayoutBinding.bind with that inner id, even if
        // later children here are also missing.
        WidgetErrorLayoutBinding binding_contentWeekError = WidgetErrorLayoutBinding.bind(contentWeekError);
        id = R.id.extendedForecastHolder;
        View extendedForecastHolder = ViewBindings.findChildViewById(rootView, R.id.extendedForecastHolder);
        if (extendedForecastHolder != null) {
          ExtendedForecastLayoutBinding binding_extendedForecastHolder = ExtendedForecastLayoutBinding.bind(extendedForecastHolder);
          id = R.id.locationTitleContainer;
          View locationTitleContainer = ViewBindings.findChildViewById(rootView, R.id.locationTitleContainer);
          if (locationTitleContainer != null) {
            WidgetHeaderContainerShortBinding binding_locationTitleContainer = WidgetHeaderContainerShortBinding.bind(locationTitleContainer);
            id = R.id.weekDayContainer;
            // The cast runs before the null check. A view with this id that is not a LinearLayout
            // throws ClassCastException instead of the missing-view error.
            LinearLayout weekDayContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.weekDayContainer);
            if (weekDayContainer != null) {
              id = R.id.widgetContainer;
              LinearLayout widgetContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.widgetContainer);
              if (widgetContainer != null) {
                return new WeekLargeForecastLayoutBinding((RelativeLayout) rootView, binding_contentWeekError, binding_extendedForecastHolder, binding_locationTitleContainer, weekDayContainer, widgetContainer);
              }
              break missingId;
            }
            break missingId;
          }
          break missingId;
        }
        break missingId;
      }
      break missingId;
    }
    // getResourceName turns the int id into its full package:id/entry name for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
