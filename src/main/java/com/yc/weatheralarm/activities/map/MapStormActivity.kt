/*
 * Shows a storm map held in a StormMapFragment, which is found by id after the layout is set. It
 * routes user and system events to that fragment: location updates, menu actions and optional
 * coordinates passed through the launch intent. StormMapViewModel events drive the toolbar.
 * Connectivity drives a no-connection widget, both at creation and on later changes.
 */
package com.yc.weatheralarm.activities.map

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import com.google.maps.android.collections.MarkerManager
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.LocationAwareActivity
import com.yc.weatheralarm.application.RemoteConfig
import com.yc.weatheralarm.fragments.map.StormMapFragment
import com.yc.weatheralarm.helpers.ConnectivityHelper
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.view.NoConnectionWidget

class MapStormActivity : LocationAwareActivity() {

    private var fragment: StormMapFragment? = null
    private val viewModel: StormMapViewModel by viewModels<StormMapViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the fragment lookup below, because that lookup finds the
        // fragment in this layout.
        setContentView(R.layout.activity_storm_map)
        // title string resource
        setActionBarTitle(2132017558)

        // The cast throws if the layout lacks this id or holds a different fragment type. Every
        // later fragment call is null-safe.
        fragment = supportFragmentManager.findFragmentById(R.id.mapStormFragment) as StormMapFragment

        // Any configuration change hides the toolbar, whatever its state was before.
        viewModel.onConfigurationChanged.observe(this) { setToolbarVisible(false) }
        viewModel.onMapClick.observe(this) {
            // Taps on the map only toggle the toolbar in landscape. In portrait the toolbar stays
            // as it is.
            if (isLandscape()) {
                if (toolbar?.visibility == View.VISIBLE) {
                    hideToolbar(true)
                } else {
                    setToolbarVisible(true)
                }
            }
        }

        // The widget shows the connection state at creation. onNetworkStatusChanged keeps it
        // current after that.
        val connected = ConnectivityHelper.isConnected()
        findViewById<NoConnectionWidget>(R.id.idInfoWidget).setConnectionProblem(!connected)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_map_legend, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Reads through to the fragment each time, so it is null while the fragment is missing.
     */
    val markerCollection: MarkerManager.Collection?
        get() = fragment?.markerCollection

    override fun onLocationChanged(location: Location) {
        super.onLocationChanged(location)
        // -1000.0 lies outside every valid latitude and longitude, so here it means the extra was
        // not supplied. The marker is drawn only when both coordinates are present.
        if (intent.getDoubleExtra("latitude", -1000.0) != -1000.0
            && intent.getDoubleExtra("longitude", -1000.0) != -1000.0
        ) {
            // The 0.0 defaults are never used, because the check above already proved both extras
            // exist. The marker is redrawn on every location update.
            fragment?.drawDetailsLocationMarker(
                intent.getDoubleExtra("latitude", 0.0),
                intent.getDoubleExtra("longitude", 0.0)
            )
        }
        fragment?.updateMyLocation(location)
    }

    override fun onNetworkStatusChanged(connected: Boolean) {
        super.onNetworkStatusChanged(connected)
        // Shows the widget only while disconnected. For example, connected == false makes it
        // VISIBLE.
        findViewById<NoConnectionWidget>(R.id.idInfoWidget).visibility =
            if (connected) View.GONE else View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the legend and share items as handled. Any other item falls through
        // to the superclass.
        return when (item.itemId) {
            R.id.legend_item -> {
                fragment?.showLegendView()
                true
            }
            R.id.share_item -> {
                shareStormMap()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        trackFirebaseScreenName(this, "map_forecast")
    }

    fun shareStormMap() {
        // The link comes from remote config and is placed into the body text as a format argument.
        val mapForecastDynamicLink = RemoteConfig.mapStormDynamicLink
        val content = getString(
            com.yc.weatheralarm.core.R.string.Share_Map_Storm_Body,
            mapForecastDynamicLink
        )
        val subject = getString(com.yc.weatheralarm.core.R.string.Share_Map_Storm_Subject)
        shareDynamicLink("map_storm_share", subject, content)
    }

    companion object {
        @JvmStatic
        fun start(ctx: Context) {
            val intent = Intent(ctx, MapStormActivity::class.java)
            // This reuses an existing instance of the activity in the task instead of stacking a
            // new one.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
            ctx.startActivity(intent)
        }

        @JvmStatic
        fun start(ctx: Context, lat: Double?, lng: Double?) {
            val intent = Intent(ctx, MapStormActivity::class.java)
            intent.putExtra("latitude", lat)
            intent.putExtra("longitude", lng)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
            ctx.startActivity(intent)
        }

        @JvmStatic
        fun start(ctx: Context, alarm: IAlarm, lat: Double?, lng: Double?) {
            val intent = Intent(ctx, MapStormActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
            intent.putExtra("latitude", lat)
            intent.putExtra("longitude", lng)
            // This overload also carries the alarm under its own key, in addition to the
            // coordinates.
            intent.putExtra("bundle_map_storm_alarm", alarm)
            ctx.startActivity(intent)
        }
    }
}
