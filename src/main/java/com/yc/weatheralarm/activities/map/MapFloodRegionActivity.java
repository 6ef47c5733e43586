/*
 * Deprecated map screen that draws natural-hazard regions on a RegionsMapView, using the region
 * list held by the application instance. Drawing happens through updateUI, which only calls
 * bindRegions; a NaturalHazardRegionsLoadedEvent from the event bus triggers it again once regions
 * arrive. The screen also supplies a source label, the FLOOD map type and a screen name for
 * Firebase tracking.
 */
package com.yc.weatheralarm.activities.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.maps.RegionsMapView;
import com.yc.weatheralarm.model.MapType;
import com.yc.weatheralarm.model.eventbus.MapEvent;

import com.yc.weatheralarm.util.CollectionUtils;

import org.greenrobot.eventbus.Subscribe;

@Deprecated
public class MapFloodRegionActivity extends MapRegionActivity {
    private RegionsMapView getMapView() {
        // The cast assumes the base class created a RegionsMapView for this screen.
        return (RegionsMapView) this.mapView;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MapFloodRegionActivity.class);
        intent.setFlags(131072);
        intent.setFlags(16384);
        context.startActivity(intent);
    }

    @Override
    public void bindRegions() {
        // Returns without touching the map while the application's region list is empty, so
        // earlier regions stay drawn until a non-empty list arrives.
        if (CollectionUtils.isEmpty(WeatherAlarmApplication.Companion.getInstance().getNaturalHazardRegions())) {
            return;
        }
        getMapView().setRegions(WeatherAlarmApplication.Companion.getInstance().getNaturalHazardRegions());
    }

    @Override
    public MapType getMapType() {
        return MapType.FLOOD;
    }

    @Override
    public String getWeatherSource() {
        // Builds "<General_Source>: <Weather_Source_BAFU>" from the two string resources.
        return TextUtils.concat(getString(com.yc.weatheralarm.core.R.string.General_Source), ": ",
                getString(com.yc.weatheralarm.core.R.string.Weather_Source_BAFU)).toString();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Looked up after super.onCreate, which must have set the content view that holds this
        // view.
        this.tvWeatherSource = (TextView) findViewById(com.yc.weatheralarm.R.id.id_weather_source);
    }

    @Subscribe
    public void onEvent(MapEvent.NaturalHazardRegionsLoadedEvent naturalHazardRegionsLoadedEvent) {
        updateUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked on every resume, so returning to the screen logs it again.
        trackFirebaseScreenName(this, "map_flood");
    }

    @Override
    public void updateUI() {
        bindRegions();
    }

    /**
     * The first Double is stored as longitude and the second as latitude, so callers must pass
     * (longitude, latitude).
     */
    public static void start(Context context, Double d, Double d2) {
        Intent intent = new Intent(context, MapFloodRegionActivity.class);
        intent.putExtra("latitude", d2);
        intent.putExtra("longitude", d);
        intent.setFlags(131072);
        intent.setFlags(16384);
        context.startActivity(intent);
    }
}
