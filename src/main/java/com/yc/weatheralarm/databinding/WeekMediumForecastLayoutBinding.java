/*
 * Binds the week_medium_forecast_layout resource to typed references, with the same fields, lookup
 * order and failure rules as WeekLargeForecastLayoutBinding; only the inflated layout differs.
 * inflate creates the tree and passes it to bind. bind locates the error block, extended forecast
 * block and short location header, wrapping each in its own binding class, then locates two
 * LinearLayouts. It then builds the instance that holds them all. Fields are final, so a binding
 * stays tied to the tree it was built from. Any missing required child stops construction with a
 * NullPointerException naming that child.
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

public final class WeekMediumForecastLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the given view to RelativeLayout, so the layout's top
   * element must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WidgetErrorLayoutBinding contentWeekError;

  /**
   * Wraps the child with id extendedForecastHolder. It is bound only after contentWeekError was
   * found and bound.
   */
  @NonNull
  public final ExtendedForecastLayoutBinding extendedForecastHolder;

  @NonNull
  public final WidgetHeaderContainerShortBinding locationTitleContainer;

  @NonNull
  public final LinearLayout weekDayContainer;

  @NonNull
  public final LinearLayout widgetContainer;

  /**
   * Reachable only from bind, which passes references already checked to be non-null.
   */
  private WeekMediumForecastLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static WeekMediumForecastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no parent to build layout params from, so the root's
    // layout_ attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekMediumForecastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root and not the parent. When
    // attachToParent is true, the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.week_medium_forecast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekMediumForecastLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      // Recording id before the lookup lets a null result break out with id already naming the
      // missing view. For example, when only widgetContainer is absent, the first four lookups
      // succeed and id ends as R.id.widgetContainer.
      id = R.id.contentWeekError;
      View contentWeekError = ViewBindings.findChildViewById(rootView, R.id.contentWeekError);
      if (contentWeekError != null) {
        // Nested bind runs immediately. A failure inside the error layout surfaces with that
        // layout's own missing id before this method checks any later child.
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
              // A view with this id of a type other than LinearLayout fails at this cast with
              // ClassCastException, not with the missing-view message.
              LinearLayout widgetContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.widgetContainer);
              if (widgetContainer != null) {
                return new WeekMediumForecastLayoutBinding((RelativeLayout) rootView, binding_contentWeekError, binding_extendedForecastHolder, binding_locationTitleContainer, weekDayContainer, widgetContainer);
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
    // The int id becomes a readable package:id/entry resource name for the exception text. An id
    // unknown to these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
