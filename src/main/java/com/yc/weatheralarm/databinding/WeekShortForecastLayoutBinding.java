/*
 * Binds the week_short_forecast_layout resource to typed references, matching
 * WeekLargeForecastLayoutBinding and WeekMediumForecastLayoutBinding in every field and check
 * except the layout it inflates. The flow runs from inflate, which builds the tree, to bind. bind
 * looks up five children in a fixed order, wraps three of them in nested bindings, and passes
 * everything to the private constructor. A binding holds final references into one tree and shares
 * no state with other instances. The first required child that is missing aborts binding with a
 * NullPointerException carrying its resource name.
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

public final class WeekShortForecastLayoutBinding implements ViewBinding {
  /**
   * Set from the view given to bind, cast to RelativeLayout. A layout with a different top element
   * fails at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WidgetErrorLayoutBinding contentWeekError;

  @NonNull
  public final ExtendedForecastLayoutBinding extendedForecastHolder;

  /**
   * Bound through WidgetHeaderContainerShortBinding.bind, only after both earlier children were
   * found and bound.
   */
  @NonNull
  public final WidgetHeaderContainerShortBinding locationTitleContainer;

  @NonNull
  public final LinearLayout weekDayContainer;

  @NonNull
  public final LinearLayout widgetContainer;

  /**
   * Instances exist only through bind, so every field is non-null once constructed.
   */
  private WeekShortForecastLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static WeekShortForecastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The caller is responsible for adding getRoot to a
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekShortForecastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the inflated root as the returned
    // view. An attachToParent of true requires a non-null parent.
    View root = inflater.inflate(R.layout.week_short_forecast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekShortForecastLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      // Assigning id ahead of each lookup is what lets the shared throw below report the right
      // child. For example, if extendedForecastHolder is missing, the block is left with id equal
      // to R.id.extendedForecastHolder.
      id = R.id.contentWeekError;
      View contentWeekError = ViewBindings.findChildViewById(rootView, R.id.contentWeekError);
      if (contentWeekError != null) {
        // Runs the nested bind before later lookups. Missing views inside the error layout are
        // reported with their own id, ahead of any later child missing here.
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
            LinearLayout weekDayContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.weekDayContainer);
            if (weekDayContainer != null) {
              id = R.id.widgetContainer;
              // The cast precedes the null check, so a wrong view type raises ClassCastException
              // rather than the missing-view error.
              LinearLayout widgetContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.widgetContainer);
              if (widgetContainer != null) {
                return new WeekShortForecastLayoutBinding((RelativeLayout) rootView, binding_contentWeekError, binding_extendedForecastHolder, binding_locationTitleContainer, weekDayContainer, widgetContainer);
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
    // Converts id into its package:id/entry resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
