/*
 * Shows the forecast map as a dashboard tile: it binds its child views, fills the map with pins
 * built off the main thread, and opens the full forecast map when tapped. Inflating the widget
 * from layout calls onFinishInflate, which binds the views, initialises the map and runs a first
 * pin load for the default forecast tile. setData later swaps in the real tile and loads the pins
 * again. The pin load runs in a CompositeDisposable that each updateUI and onDestroy clear, so
 * only the most recent load can deliver its pins.
 */
package com.yc.weatheralarm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.BasicActivity;
import com.yc.weatheralarm.activities.ErrorLoggingMapFunction;
import com.yc.weatheralarm.activities.map.MapForecastActivity;
import com.yc.weatheralarm.activities.map.TimingUtils;
import com.yc.weatheralarm.helpers.ConnectivityHelper;
import com.yc.weatheralarm.helpers.MapsHelper;
import com.yc.weatheralarm.helpers.ViewHolder;
import com.yc.weatheralarm.maps.ForecastMapHelper;
import com.yc.weatheralarm.maps.ForecastMapView;
import com.yc.weatheralarm.maps.MapView;
import com.yc.weatheralarm.model.MapTile;
import com.yc.weatheralarm.model.MapType;
import com.yc.weatheralarm.model.Tile;
import com.yc.weatheralarm.util.DashboardRefreshHelper;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import timber.log.Timber;

import org.joda.time.DateTime;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.ui.ViewUtils;

public class TileMapForecastWidget extends FrameLayout implements TileWidget {

    /**
     * Default tile so that the first updateUI, run from onFinishInflate before any setData, still
     * has a map type to build pins for.
     */
    private MapTile data = new MapTile(MapType.FORECAST);
    private TextView title;
    private MapView map;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public TileMapForecastWidget(Context context) {
        super(context);
    }

    public TileMapForecastWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The img view from the layout is cast on every call; this throws ClassCastException if that
     * view is not a ForecastMapView.
     */
    private ForecastMapView getMapView() {
        return (ForecastMapView) map;
    }

    /**
     * Has to run before anything uses title or map, which is why onFinishInflate calls it first;
     * touches on flClick go through TileWidget.onTouch, which decides whether they count as a
     * click.
     */
    private void inflate() {
        inflate(getContext(), R.layout.tile_map_forecast_layout, this);
        View clickView = findViewById(R.id.flClick);
        clickView.setOnTouchListener(this);
        title = ViewHolder.get(this, R.id.idLocationTextItemTitle);
        map = ViewHolder.get(this, R.id.img);
        map.setEnabled(false);
    }

    @Override
    public void performOnClickAction(View view) {
        ViewUtils.disableClickBriefly(this);
        increaseAppRateCounter();
        DashboardRefreshHelper.INSTANCE.setDashboardRefreshInterval();
        // The widget's context has to be a BasicActivity, or this cast throws.
        MapForecastActivity.start((BasicActivity) getContext());
    }

    public void onDestroy() {
        // Disposing the pending load here keeps a late pin result from reaching a map whose pins
        // are being removed.
        compositeDisposable.clear();
        if (map != null) {
            map.removeAllPins();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        inflate();

        getMapView().init(true);
        updateUI();
    }

    private void updateUI() {
        long startTime = System.currentTimeMillis();
        // The drawable's intrinsic size is passed as the pixel space the pins are placed in, so
        // the map must already have a drawable when this runs.
        int drawableWidth = getMapView().getDrawable().getIntrinsicWidth();
        int drawableHeight = getMapView().getDrawable().getIntrinsicHeight();

        // Clearing first cancels any earlier load, so a slow older result cannot overwrite newer
        // pins.
        compositeDisposable.clear();
        // Pins are built on the io scheduler for the current time and delivered on the main
        // thread, with delayError set to true; errors go to ErrorLoggingMapFunction, and on
        // completion the build time is logged.
        compositeDisposable.add(MapsHelper.generateMapPinModel(getData(), drawableWidth, drawableHeight, DateTime
                .now()
                .toDate(), null, ForecastMapHelper.class)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread(), true)
                                    .subscribe(items -> getMapView().setData(items, -1, null, false), new ErrorLoggingMapFunction(), () -> {
                                        Timber.d("Creating weather items ms: %d", TimingUtils.elapsedSince(startTime));
                                    }));
    }

    @Override
    public void setData(Tile t) {
        this.data = (MapTile) t;
        title.setText(getData().getMapTitleValue(getContext()));
        // When offline, the map is refreshed before the pins are requested again.
        if (!ConnectivityHelper.isConnected()) {
            map.refresh();
        }
        updateUI();
    }

    public void setBellVisibility(boolean visibility) {
    }

    @Override
    public void setResizeMode() {
        // The tile's collapsed flag alone decides the map's resize mode.
        getMapView().setResizeMode(data.isCollapsedState());
    }

    @Override
    public void setEditMode(boolean editMode) {
    }

    @Override
    public MapTile getData() {
        return data;
    }
}
