/*
 * Binds the activity_maps_prediction layout, whose root is a RelativeLayout, to typed fields for
 * eight required child views plus the root under a second name. inflate builds the tree and hands
 * it to bind; bind looks up the children in a fixed order and constructs the holder only after all
 * of them are found. An absent child stops the search at that point and is reported by resource
 * name through a NullPointerException; a child or root of an unexpected class fails with
 * ClassCastException instead.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.maps.ForecastMapView;
import com.yc.weatheralarm.view.AddToFavoriteButtonWrapper;
import com.yc.weatheralarm.view.ExtendedTextView;
import com.yc.weatheralarm.view.NoConnectionWidget;
import com.yc.weatheralarm.view.WeekdayTab;

public final class ActivityMapsPredictionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AddToFavoriteButtonWrapper idAddToFavorite;

    @NonNull
    public final LinearLayout idBottomInfo;

    @NonNull
    public final WeekdayTab idDayTab;

    @NonNull
    public final NoConnectionWidget idInfoWidget;

    @NonNull
    public final ExtendedTextView idWeatherSource;

    @NonNull
    public final ForecastMapView img;

    /**
     * Same instance as rootView; bind takes it from the root rather than from a lookup.
     */
    @NonNull
    public final RelativeLayout mainLayout1;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final LinearLayout rlView1;

    private ActivityMapsPredictionBinding(@NonNull RelativeLayout rootView,
            @NonNull AddToFavoriteButtonWrapper idAddToFavorite,
            @NonNull LinearLayout idBottomInfo, @NonNull WeekdayTab idDayTab,
            @NonNull NoConnectionWidget idInfoWidget, @NonNull ExtendedTextView idWeatherSource,
            @NonNull ForecastMapView img, @NonNull RelativeLayout mainLayout1,
            @NonNull ProgressBar progress, @NonNull LinearLayout rlView1) {
        this.rootView = rootView;
        this.idAddToFavorite = idAddToFavorite;
        this.idBottomInfo = idBottomInfo;
        this.idDayTab = idDayTab;
        this.idInfoWidget = idInfoWidget;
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
    public static ActivityMapsPredictionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMapsPredictionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params because attachToRoot is false; the explicit
        // addView below attaches the root, which requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_maps_prediction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMapsPredictionBinding bind(@NonNull View rootView) {
        // The ID is recorded before each lookup so a missing view is reported by name.
        int id;
        missingId: {
            id = R.id.idAddToFavorite;
            AddToFavoriteButtonWrapper idAddToFavorite = (AddToFavoriteButtonWrapper) ViewBindings.findChildViewById(rootView, R.id.idAddToFavorite);
            if (idAddToFavorite == null) {
                break missingId;
            }

            id = R.id.idBottomInfo;
            LinearLayout idBottomInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.idBottomInfo);
            if (idBottomInfo == null) {
                break missingId;
            }

            id = R.id.idDayTab;
            WeekdayTab idDayTab = (WeekdayTab) ViewBindings.findChildViewById(rootView, R.id.idDayTab);
            if (idDayTab == null) {
                break missingId;
            }

            id = R.id.idInfoWidget;
            NoConnectionWidget idInfoWidget = (NoConnectionWidget) ViewBindings.findChildViewById(rootView, R.id.idInfoWidget);
            if (idInfoWidget == null) {
                break missingId;
            }

            // The layout ID is id_weather_source even though the field is named idWeatherSource,
            // so it is that ID, not the field name, that must exist in the layout.
            id = R.id.id_weather_source;
            ExtendedTextView idWeatherSource = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.id_weather_source);
            if (idWeatherSource == null) {
                break missingId;
            }

            id = R.id.img;
            ForecastMapView img = (ForecastMapView) ViewBindings.findChildViewById(rootView, R.id.img);
            if (img == null) {
                break missingId;
            }

            // No id update precedes this step because the root always exists; if the layout's root
            // is not a RelativeLayout, the cast fails here after img was found and before progress
            // is looked up.
            RelativeLayout mainLayout1 = (RelativeLayout) rootView;

            id = R.id.progress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress);
            if (progress == null) {
                break missingId;
            }

            id = R.id.rlView1;
            LinearLayout rlView1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.rlView1);
            if (rlView1 == null) {
                break missingId;
            }

            // Arrives here only when all eight lookups succeeded; rootView is passed twice, once
            // as the root and once as mainLayout1.
            return new ActivityMapsPredictionBinding((RelativeLayout) rootView, idAddToFavorite,
                    idBottomInfo, idDayTab, idInfoWidget, idWeatherSource, img, mainLayout1,
                    progress, rlView1);
        }
        // id holds the first ID whose lookup returned null: with img present but progress absent,
        // id is R.id.progress and rlView1 is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
