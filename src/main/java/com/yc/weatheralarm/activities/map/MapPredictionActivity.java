/*
 * Deprecated forecast map screen that places weather pins for one chosen day on a ForecastMapView.
 * A WeekdayTab reports date changes; each new date triggers updateUI, which builds pin models off
 * the main thread with MapsHelper and ForecastMapHelper and then hands them to the map on the main
 * thread. Tapping a forecast pin loads its point of interest through the view model and opens
 * DetailActivity. The current pin job is held in a CompositeDisposable so a new date cancels it,
 * and onDestroy clears it.
 */
package com.yc.weatheralarm.activities.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.yc.weatheralarm.activities.DetailActivity;
import com.yc.weatheralarm.activities.ErrorLoggingMapFunction;
import com.yc.weatheralarm.helpers.MapsHelper;
import com.yc.weatheralarm.maps.ForecastMapHelper;
import com.yc.weatheralarm.maps.ForecastMapView;
import com.yc.weatheralarm.model.LocationItem;
import com.yc.weatheralarm.model.MapType;
import com.yc.weatheralarm.view.WeekdayTab;

import timber.log.Timber;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.profile.extensions.DisposablesKt;

import java.util.Date;

@Deprecated
public class MapPredictionActivity extends MapsHelperActivity implements WeekdayTab.DayTabCallback, ForecastMapView.OnForecastSelectedListener {
    /**
     * Holds at most the current pin-generation subscription, since updateUI clears it before
     * adding a new one.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Date whose pins are shown; null until a date is set, in which case updateUI takes the tab's
     * selected date.
     */
    private Date selectedDate;
    private WeekdayTab weekdayTab;

    private ForecastMapView getMapView() {
        return (ForecastMapView) this.mapView;
    }

    private void initUI() {
        this.tvWeatherSource = (TextView) findViewById(com.yc.weatheralarm.R.id.id_weather_source);
        WeekdayTab weekdayTab = (WeekdayTab) findViewById(com.yc.weatheralarm.R.id.idDayTab);
        this.weekdayTab = weekdayTab;
        weekdayTab.setOnDateChangeCallback(this);
        MapPredictionActivity mapPredictionActivity = this;
        // Colors the navigation bar with the backgroundPrimary color resource.
        mapPredictionActivity.getWindow().setNavigationBarColor(mapPredictionActivity.getColor(com.yc.weatheralarm.core.R.color.backgroundPrimary));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MapPredictionActivity.class);
        intent.setFlags(131072);
        intent.setFlags(16384);
        context.startActivity(intent);
    }

    @Override
    public MapType getMapType() {
        return MapType.FORECAST;
    }

    @Override
    public String getWeatherSource() {
        return TextUtils.concat(getString(com.yc.weatheralarm.core.R.string.General_Source), ": ",
                getString(com.yc.weatheralarm.core.R.string.Weather_Source_SRF)).toString();
    }

    @Override
    public void mapViewSetup() {
        super.mapViewSetup();
        // Skips setup when no map view exists, leaving the listener unset.
        if (getMapView() == null) {
            return;
        }
        getMapView().init(false);
        getMapView().setListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.yc.weatheralarm.R.layout.activity_maps_prediction);
        initUI();
    }

    @Override
    public void onDateChanged(Date date) {
        Date date2 = this.selectedDate;
        // compareTo is 0 for the same instant, so re-selecting the shown day does not rebuild
        // pins; the first call, with no date yet, always runs updateUI.
        if (date2 != null && date2.compareTo(date) == 0) {
            return;
        }
        this.selectedDate = date;
        updateUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels an unfinished pin job so its result is not delivered after the screen is gone.
        this.compositeDisposable.clear();
    }

    @Override
    public void onForecastSelected(LocationItem locationItem) {
        MapPredictionActivity mapPredictionActivity = this;
        // Bound to the lifecycle scope rather than compositeDisposable, so a new date in updateUI
        // does not cancel an open point-of-interest load; errors go to the Timber logger.
        DisposablesKt.disposeBy(this.viewModel.loadPoi(locationItem).subscribe(item -> DetailActivity.startActivityForResult(mapPredictionActivity, item), new ErrorLoggingMapFunction()), DisposablesKt.lifecycleScopeOf(mapPredictionActivity));
    }

    @Override
    public void onResume() {
        super.onResume();
        trackFirebaseScreenName(this, "map_forecast");
    }

    @Override
    public void setMapUIControlsVisibility(boolean z) {
        super.setMapUIControlsVisibility(z);
        // 0 is View.VISIBLE and 8 is View.GONE, so hidden controls take no layout space.
        this.weekdayTab.setVisibility(z ? 0 : 8);
    }

    @Override
    public void updateUI() {
        if (this.selectedDate == null) {
            // Falls back to the tab's date when no change has been reported yet, such as the first
            // update.
            this.selectedDate = this.weekdayTab.getSelectedDate();
        }
        // Pins are placed from the drawable's intrinsic width and height, so nothing is built
        // until the map has an image.
        if (getMapView() == null || getMapView().getDrawable() == null) {
            return;
        }
        // Start time for the duration logged in the completion callback.
        long utc = System.currentTimeMillis();
        final int intrinsicWidth = getMapView().getDrawable().getIntrinsicWidth();
        final int intrinsicHeight = getMapView().getDrawable().getIntrinsicHeight();
        // Drops any earlier job first so an older date's pins cannot arrive after the current
        // date's.
        this.compositeDisposable.clear();
        // Pins are built on the io scheduler and delivered on the main thread; the true flag
        // delays an error until items already emitted have been delivered.
        this.compositeDisposable.add(MapsHelper.generateMapPinModel(getData(), intrinsicWidth, intrinsicHeight, this.selectedDate, null, ForecastMapHelper.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread(), true).subscribe(list -> getMapView().setData(list, -1, null, Boolean.FALSE), new ErrorLoggingMapFunction(), () -> {
            Object[] objArr = {TimingUtils.elapsedSince(utc)};
            // Runs only on successful completion, logging the time since the start time taken
            // above.
            Timber.d("Creating weather items ms: %d", objArr);
        }));
    }
}
