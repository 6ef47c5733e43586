/*
 * Shows the region map and keeps its regions in step with the application-wide meteo region list.
 * bindRegions copies that list into the RegionsMapView. It runs after creation, from updateUI, and
 * whenever a MeteoRegionsLoadedEvent arrives on the maps event bus. The activity is registered on
 * that bus only between onResume and onPause. The options menu toggles the legend or shares a
 * flood-map link.
 */
package com.yc.weatheralarm.activities.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.application.RemoteConfig;
import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.helpers.ConnectivityHelper;
import com.yc.weatheralarm.maps.RegionsMapView;
import com.yc.weatheralarm.maps.legend.MapLegendWidget;
import com.yc.weatheralarm.model.MapType;
import com.yc.weatheralarm.model.eventbus.MapEvent;

import graphics.GraphicsUtils;
import com.yc.weatheralarm.util.CollectionUtils;
import org.greenrobot.eventbus.Subscribe;

public class MapRegionActivity extends MapsHelperActivity {


    private RegionsMapView getMapView() {
        return (RegionsMapView) mapView;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MapRegionActivity.class);

        intent.setFlags(131072);
        intent.setFlags(16384);
        context.startActivity(intent);
    }

    /**
     * Replaces the view's regions only when the application list is non-empty and is a different
     * object from the one the view holds. The lists are compared by reference, not content, so
     * repeated calls with the same list do nothing.
     */
    public void bindRegions() {
        WeatherAlarmApplication.Companion companion = WeatherAlarmApplication.Companion;
        if (companion.getInstance().getMeteoRegions() != getMapView().getRegions()
                && !CollectionUtils.isNullOrEmpty(companion.getInstance().getMeteoRegions())) {

            getMapView().setRegions(companion.getInstance().getMeteoRegions());
        }
    }

    @Override
    public MapType getMapType() {
        return MapType.REGIONS;
    }

    @Override
    public String getWeatherSource() {
        return TextUtils.concat(this.getString(com.yc.weatheralarm.core.R.string.General_Source), ": ", this.getString(com.yc.weatheralarm.core.R.string.Weather_Source_SRF)).toString();
    }

    @Override
    public void mapViewSetup() {
        super.mapViewSetup();
        // Without a connection or graphics support, regions are bound right away from whatever the
        // application already holds.
        if (!ConnectivityHelper.isConnected() || !GraphicsUtils.isAvailable(this)) {
            updateUI();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps_region);
        tvWeatherSource = (TextView) findViewById(R.id.id_weather_source);
        mapLegends = (MapLegendWidget) findViewById(R.id.idLegendView);
        // The legend sits below the toolbar through a top margin equal to the toolbar height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(11);
        params.setMargins(0, getToolbarHeight(), 0, 0);
        mapLegends.setLayoutParams(params);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_map_legend, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Subscribe
    public void onEvent(MapEvent.MeteoRegionsLoadedEvent event) {
        updateUI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The legend and share items are handled here; anything else goes to the superclass.
        if (item.getItemId() == R.id.legend_item) {
            mapLegends.toggleState();
            return true;
        } else if (item.getItemId() == R.id.share_item) {
            shareFloodMap();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dialogs are hidden and the selected region reset only when the map has a drawable.
        // Unregistering from the event bus happens either way, pairing with the register in
        // onResume.
        if (getMapView() != null && getMapView().getDrawable() != null) {
            hideAllDialogFragments();
            getMapView().resetSelectedRegion();
        }

        WeatherAlarmApplication.Companion.getInstance().getMapsEventBus().unregister(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Binds once after creation so regions already loaded appear without waiting for an event.
        this.bindRegions();
    }

    @Override
    public void onResume() {
        super.onResume();
        WeatherAlarmApplication.Companion.getInstance().getMapsEventBus().register(this);
        trackFirebaseScreenName(this, "map_storm");
    }

    @Override
    public void share() {
        this.shareFloodMap();
    }

    public void shareFloodMap() {
        // The body text embeds the flood-map dynamic link from remote config.
        String body = this.getString(com.yc.weatheralarm.core.R.string.Share_Map_Flood_Body, RemoteConfig.INSTANCE.getMapFloodDynamicLink());
        this.shareDynamicLink("map_flood_share", this.getString(com.yc.weatheralarm.core.R.string.Share_Map_Flood_Subject), body);
    }

    @Override
    public void updateUI() {
        bindRegions();
    }
}
