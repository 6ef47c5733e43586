/*
 * Shows the water-station map as a dashboard tile with a static station-pin image over it, and
 * opens the water-stations map when tapped. onFinishInflate binds the views and initialises the
 * map before any data arrives. setData sets the title and refreshes the map when offline.
 * setResizeMode swaps only the pin image between its collapsed and expanded forms.
 */
package com.yc.weatheralarm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.map.WaterStationsMapActivity;
import com.yc.weatheralarm.helpers.ConnectivityHelper;
import com.yc.weatheralarm.helpers.ViewHolder;
import com.yc.weatheralarm.maps.ForecastMapView;
import com.yc.weatheralarm.maps.MapView;
import com.yc.weatheralarm.model.MapTile;
import com.yc.weatheralarm.model.MapType;
import com.yc.weatheralarm.model.Tile;
import com.yc.weatheralarm.model.TileSize;
import com.yc.weatheralarm.util.DashboardRefreshHelper;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.ui.ViewUtils;

public class TileMapWaterWidget extends FrameLayout implements TileWidget {

    /**
     * Default tile until setData supplies the real one.
     */
    private MapTile data = new MapTile(MapType.WATER);
    private TextView title;
    private MapView map;
    private ImageView waterPins;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public TileMapWaterWidget(Context context) {
        super(context);
    }

    public TileMapWaterWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ForecastMapView getMapView() {
        return (ForecastMapView) map;
    }

    /**
     * Has to run before title, map or waterPins are used; onFinishInflate calls it first.
     */
    private void inflate() {
        inflate(getContext(), R.layout.tile_map_water_layout, this);
        View clickView = findViewById(R.id.flClick);
        title = ViewHolder.get(this, R.id.idLocationTextItemTitle);
        map = ViewHolder.get(this, R.id.img);
        map.setEnabled(false);
        waterPins = ViewHolder.get(this, R.id.waterPinsImage);
        clickView.setOnTouchListener(this);
    }

    /**
     * Every tap that passes TileWidget.onTouch extends the refresh interval, counts toward the
     * rating prompt and opens the activity, with no feature check.
     */
    @Override
    public void performOnClickAction(View view) {
        ViewUtils.disableClickBriefly(this);
        Context ctx = getContext();
        DashboardRefreshHelper.INSTANCE.setDashboardRefreshInterval();
        increaseAppRateCounter();
        WaterStationsMapActivity.start(ctx);
    }

    public void onDestroy() {
        // Drops pending subscriptions and removes the map pins; the null check covers a destroy
        // before inflation.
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
    }

    @Override
    public void setData(Tile t) {
        // The tile has to be a MapTile, or this cast throws.
        this.data = (MapTile) t;
        title.setText(getData().getMapTitleValue(getContext()));
        if (!ConnectivityHelper.isConnected()) {
            map.refresh();
        }
        updateUI();
    }

    @Override
    public void setBellVisibility(boolean visibility) {
    }

    @Override
    public void setResizeMode() {
        // The tile's size code is compared with COLLAPSED's value, and any other size is treated
        // as expanded; only the pin image changes, and the base map is left as it is.
        if (data.getTileSize() == TileSize.COLLAPSED.getValue()) {
            waterPins.setImageResource(R.drawable.water_station_map_collapsed);
        } else {
            getResources().getDimension(2131165912);
            waterPins.setImageResource(R.drawable.water_station_map_expanded);
        }
    }

    @Override
    public void setEditMode(boolean visibility) {
    }

    @Override
    public MapTile getData() {
        return this.data;
    }
}
