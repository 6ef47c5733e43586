/*
 * Binds the widget_forecast_day_layout layout, a RelativeLayout root holding a day label, a
 * forecast icon, minimum and maximum temperature texts with a divider inside a holder, an alarm
 * indicator and a spacer image. The inflate overloads create the view tree and pass its root to
 * bind. bind casts the root and then looks up each child by ID in a fixed order. If every child is
 * found it builds the binding; otherwise it throws an error naming the first ID it could not find.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;

public final class WidgetForecastDayLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Set from the same cast as rootView, so this is the root RelativeLayout itself and not a
     * child found by ID.
     */
    @NonNull
    public final RelativeLayout dayContainer;

    @NonNull
    public final ImageView emptySpace;

    @NonNull
    public final ImageView forecastIconWidget;

    @NonNull
    public final TextView temperatureDivider;

    /**
     * Found by its own ID under the root, like the other child views; the divider, minimum and
     * maximum texts are not looked up inside this holder.
     */
    @NonNull
    public final RelativeLayout temperatureHolder;

    @NonNull
    public final TextView temperatureMax;

    @NonNull
    public final TextView temperatureMin;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final ImageView widgetAlarmIndicator;

    /**
     * Private, so bind is the only caller, and it calls this only after every lookup has returned
     * a non-null view.
     */
    private WidgetForecastDayLayoutBinding(@NonNull RelativeLayout rootView,
                                           @NonNull RelativeLayout dayContainer,
                                           @NonNull ImageView emptySpace,
                                           @NonNull ImageView forecastIconWidget,
                                           @NonNull TextView temperatureDivider,
                                           @NonNull RelativeLayout temperatureHolder,
                                           @NonNull TextView temperatureMax,
                                           @NonNull TextView temperatureMin,
                                           @NonNull TextView tvDay,
                                           @NonNull ImageView widgetAlarmIndicator) {
        this.rootView = rootView;
        this.dayContainer = dayContainer;
        this.emptySpace = emptySpace;
        this.forecastIconWidget = forecastIconWidget;
        this.temperatureDivider = temperatureDivider;
        this.temperatureHolder = temperatureHolder;
        this.temperatureMax = temperatureMax;
        this.temperatureMin = temperatureMin;
        this.tvDay = tvDay;
        this.widgetAlarmIndicator = widgetAlarmIndicator;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetForecastDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetForecastDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the new root and not the parent; a non-null
        // parent still supplies layout parameters, and attaching happens by hand below.
        View root = inflater.inflate(R.layout.widget_forecast_day_layout, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetForecastDayLayoutBinding bind(@NonNull View rootView) {
        // id holds the ID of the most recent lookup, so once a break leaves the labeled block it
        // names the view that was missing.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root of the wrong type throws
            // ClassCastException even when child views are missing too.
            RelativeLayout dayContainer = (RelativeLayout) rootView;

            id = R.id.emptySpace;
            // Each lookup returns null when no view has the ID, and the cast throws
            // ClassCastException when a view is found but has a different type.
            ImageView emptySpace = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (emptySpace == null) {
                // Leaves the labeled block at once, so the lookups after this one are skipped. For
                // example, if both temperatureMin and tvDay are missing, the loop stops at
                // temperatureMin and only that ID appears in the message.
                break missingId;
            }

            id = R.id.forecastIconWidget;
            ImageView forecastIconWidget = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (forecastIconWidget == null) {
                break missingId;
            }

            id = R.id.temperatureDivider;
            TextView temperatureDivider = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (temperatureDivider == null) {
                break missingId;
            }

            id = R.id.temperatureHolder;
            RelativeLayout temperatureHolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (temperatureHolder == null) {
                break missingId;
            }

            id = R.id.temperatureMax;
            TextView temperatureMax = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (temperatureMax == null) {
                break missingId;
            }

            id = R.id.temperatureMin;
            TextView temperatureMin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (temperatureMin == null) {
                break missingId;
            }

            id = R.id.tvDay;
            TextView tvDay = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.widgetAlarmIndicator;
            ImageView widgetAlarmIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (widgetAlarmIndicator == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the root is passed twice, as rootView
            // and as dayContainer.
            return new WidgetForecastDayLayoutBinding((RelativeLayout) rootView, dayContainer, emptySpace,
                    forecastIconWidget, temperatureDivider, temperatureHolder, temperatureMax, temperatureMin,
                    tvDay, widgetAlarmIndicator);
        }
        // Turns the numeric ID left in id into its resource name, so the message identifies the
        // missing view by name.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
