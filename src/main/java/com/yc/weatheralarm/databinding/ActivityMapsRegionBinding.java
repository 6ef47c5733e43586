/*
 * Binds the activity_maps_region layout to typed fields: a RelativeLayout root, seven required
 * children and the root again as mainLayout1. inflate creates the tree and forwards it to bind,
 * which fetches the children in a fixed order and builds the immutable holder only once each one
 * is present. The first absent child aborts the search and its resource name goes into a
 * NullPointerException; a view of an unexpected class throws ClassCastException at its cast.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.maps.RegionsMapView;
import com.yc.weatheralarm.maps.legend.RegionsLegendWidget;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.NoConnectionWidget;
import com.yc.weatheralarm.view.detailfloatingbutton.FloodFloatingLayout;

public final class ActivityMapsRegionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FloodFloatingLayout idFloatingMenu;

    @NonNull
    public final NoConnectionWidget idInfoWidget;

    @NonNull
    public final RegionsLegendWidget idLegendView;

    @NonNull
    public final ExtendedTextView idWeatherSource;

    @NonNull
    public final RegionsMapView img;

    /**
     * Refers to the same object as rootView; it is never looked up among the children.
     */
    @NonNull
    public final RelativeLayout mainLayout1;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RelativeLayout rlView1;

    private ActivityMapsRegionBinding(@NonNull RelativeLayout rootView,
            @NonNull FloodFloatingLayout idFloatingMenu, @NonNull NoConnectionWidget idInfoWidget,
            @NonNull RegionsLegendWidget idLegendView, @NonNull ExtendedTextView idWeatherSource,
            @NonNull RegionsMapView img, @NonNull RelativeLayout mainLayout1,
            @NonNull ProgressBar progress, @NonNull RelativeLayout rlView1) {
        this.rootView = rootView;
        this.idFloatingMenu = idFloatingMenu;
        this.idInfoWidget = idInfoWidget;
        this.idLegendView = idLegendView;
        this.idWeatherSource = idWeatherSource;
        this.img = img;
        this.mainLayout1 = mainLayout1;
        this.progress = progress;
        this.rlView1 = rlView1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMapsRegionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root carries no container layout params and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMapsRegionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so parent only shapes the layout params; addView below
        // attaches, so attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_maps_region, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMapsRegionBinding bind(@NonNull View rootView) {
        // The ID is recorded before each lookup so a missing view is reported by name.
        int id;
        missingId: {
            id = R.id.idFloatingMenu;
            FloodFloatingLayout idFloatingMenu = (FloodFloatingLayout) ViewBindings.findChildViewById(rootView, R.id.idFloatingMenu);
            if (idFloatingMenu == null) {
                break missingId;
            }

            id = R.id.idInfoWidget;
            NoConnectionWidget idInfoWidget = (NoConnectionWidget) ViewBindings.findChildViewById(rootView, R.id.idInfoWidget);
            if (idInfoWidget == null) {
                break missingId;
            }

            id = R.id.idLegendView;
            RegionsLegendWidget idLegendView = (RegionsLegendWidget) ViewBindings.findChildViewById(rootView, R.id.idLegendView);
            if (idLegendView == null) {
                break missingId;
            }

            // Looked up by the ID id_weather_source, which differs from the field name
            // idWeatherSource.
            id = R.id.id_weather_source;
            ExtendedTextView idWeatherSource = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.id_weather_source);
            if (idWeatherSource == null) {
                break missingId;
            }

            id = R.id.img;
            RegionsMapView img = (RegionsMapView) ViewBindings.findChildViewById(rootView, R.id.img);
            if (img == null) {
                break missingId;
            }

            // The root needs no null check; a root that is not a RelativeLayout fails this cast
            // after img has been found and before progress is searched.
            RelativeLayout mainLayout1 = (RelativeLayout) rootView;

            id = R.id.progress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress);
            if (progress == null) {
                break missingId;
            }

            id = R.id.rlView1;
            RelativeLayout rlView1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlView1);
            if (rlView1 == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root is passed both as rootView and as
            // mainLayout1.
            return new ActivityMapsRegionBinding((RelativeLayout) rootView, idFloatingMenu,
                    idInfoWidget, idLegendView, idWeatherSource, img, mainLayout1, progress,
                    rlView1);
        }
        // id names the first failed lookup: if idLegendView is absent, idFloatingMenu and
        // idInfoWidget were already found, id is R.id.idLegendView, and the four later lookups are
        // skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
