/*
 * Shows the live-camera world map as a dashboard tile with a static pin image over it, and opens
 * the live-camera map when tapped. onFinishInflate binds the views and initialises the map before
 * any data arrives. setData then sets the title and background and refreshes the map when offline.
 * setResizeMode picks the collapsed or expanded map and pin images from the tile size. A tap
 * navigates only when live cams are enabled in the application; otherwise it shows a dialog.
 */
package com.yc.weatheralarm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.BasicActivity;
import com.yc.weatheralarm.activities.map.LiveCamMapActivity;
import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.common.BackgroundHelper;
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

public class TileMapLiveCamWidget extends FrameLayout implements TileWidget {

    /**
     * Default tile until setData supplies the real one.
     */
    private MapTile data = new MapTile(MapType.LIVECAM);
    private TextView title;
    private MapView map;
    private ImageView livecamPins;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public TileMapLiveCamWidget(Context context) {
        super(context);
    }

    public TileMapLiveCamWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ForecastMapView getMapView() {
        return (ForecastMapView) map;
    }

    /**
     * Has to run before title, map or livecamPins are used; onFinishInflate calls it first.
     */
    private void inflate() {
        inflate(getContext(), R.layout.tile_map_livecam_layout, this);
        View clickView = findViewById(R.id.flClick);
        title = ViewHolder.get(this, R.id.idLocationTextItemTitle);
        map = ViewHolder.get(this, R.id.img);
        map.setEnabled(false);
        livecamPins = ViewHolder.get(this, R.id.livecamPinsImage);
        clickView.setOnTouchListener(this);
    }

    @Override
    public void performOnClickAction(View view) {
        ViewUtils.disableClickBriefly(this);
        Context ctx = getContext();
        // While live cams are disabled, the tap only shows a dialog and does not change the
        // refresh interval or the app-rate counter.
        if (!WeatherAlarmApplication.Companion.isLivecamEnabled()) {
            ((BasicActivity)getContext()).showFragmentDialog(63,
                    2132018139,
                    com.yc.weatheralarm.core.R.string.Dashboard_Livecam_Disabled_Dialog_Text,
                    2132017222,
                    2132017216);
        } else {
            // Only the enabled path extends the dashboard refresh interval, counts toward the
            // rating prompt and opens the activity.
            DashboardRefreshHelper.INSTANCE.setDashboardRefreshInterval();
            increaseAppRateCounter();
            // Started with the plain context captured above, so this path needs no BasicActivity
            // cast.
            LiveCamMapActivity.start(ctx, 2);
        }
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
        // The map is initialised here, before setData can run on it.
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
        // The background is applied again to the img view, the same view held in map, on each
        // setData.
        BackgroundHelper.setWorldTileBackground(getContext(), findViewById(R.id.img));
        updateUI();
    }

    @Override
    public void setBellVisibility(boolean visibility) {
    }

    @Override
    public void setResizeMode() {
        // The tile's size code is compared with COLLAPSED's value, and any other size is treated
        // as expanded; the pin overlay and the base map image are always switched as a pair.
        if (data.getTileSize() == TileSize.COLLAPSED.getValue()) {
            livecamPins.setImageResource(R.drawable.world_map_pins_collapsed);
            map.setImageResource(R.drawable.tile_world_map);
        } else {
            getResources().getDimension(2131165912);
            livecamPins.setImageResource(R.drawable.world_map_pins_expanded);
            map.setImageResource(R.drawable.tile_world_map_extended);
        }
    }

    @Override
    public void setEditMode(boolean visibility) {
    }

    @Override
    public MapTile getData() {
        return data;
    }
}
