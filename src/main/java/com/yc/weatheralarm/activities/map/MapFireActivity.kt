/*
 * Shows the forest-fire map and centers the embedded FireMapFragment either on coordinates passed
 * in the launch intent or on the activity's own latitude and longitude. Map clicks and
 * configuration changes reported by FireMapViewModel control whether the toolbar is visible.
 * Connectivity changes show or hide the no-connection widget. Location updates are passed to the
 * fragment. The options menu opens the legend or shares a dynamic link, and fire alarm dialogs are
 * kept in alarmLayoutFragment so they can be dismissed later.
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
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.google.android.gms.maps.model.LatLng
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.LocationAwareActivity
import com.yc.weatheralarm.application.RemoteConfig
import com.yc.weatheralarm.fragments.map.FireMapFragment
import com.yc.weatheralarm.helpers.ConnectivityHelper
import com.yc.weatheralarm.maps.AlarmFireDialogFragment
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.WOFireAlarm
import com.yc.weatheralarm.view.NoConnectionWidget
import com.yc.weatheralarm.view.detailfloatingbutton.FireAlarmData
import com.yc.weatheralarm.view.detailfloatingbutton.IFireMapLayout

class MapFireActivity : LocationAwareActivity() {

    private val viewModel : FireMapViewModel by viewModels()

    /**
     * Set in onCreate and null before that, so getMarkerCollection returns null until then.
     */
    private var fragment: FireMapFragment? = null
    var alarmLayoutFragment : AlarmFireDialogFragment? = null

    fun dismissFireAlarmDialog() {
        // Dismisses the dialog even after the activity has saved its state, without throwing.
        alarmLayoutFragment?.dismissAllowingStateLoss()
    }

    fun getMarkerCollection() = fragment?.markerCollection

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fire_map)
        setActionBarTitle(2132017543)
        // The cast throws if the layout holds no FireMapFragment under that id.
        fragment = supportFragmentManager.findFragmentById(R.id.mapFireFragment) as FireMapFragment

        val garching = LatLng(latitude ,longitude)
        val lat = intent.getDoubleExtra("latitude", -1.0)
        val lng = intent.getDoubleExtra("longitude", -1.0)
        // Only positive coordinates count as passed in. The -1.0 default for a missing extra, or a
        // location with a negative value such as -33.9, 151.2, falls back to garching.
        if (lat > 0.0 && lng > 0.0) {
            val location = LatLng(lat, lng)
            fragment?.setCenterLocation(location, 7.9f)
        }
        else {
            fragment?.setCenterLocation(garching, 7.9f)
        }

        // After a configuration change the toolbar is hidden. A map click in landscape can bring
        // it back.
        viewModel.onConfigurationChanged.observe(this, Observer {
            setToolbarVisible(false)
        })

        viewModel.onMapClick.observe(this, Observer {
            // In landscape each map click toggles the toolbar. In portrait a click leaves it as it
            // is.
            if (isLandscape()) {
                if (toolbar?.isVisible == true) {
                   hideToolbar(true)
                } else {
                    setToolbarVisible(true)
                }
            }
        })

        val idInfoWidget = findViewById<NoConnectionWidget>(R.id.idInfoWidget)
        // Sets the starting state. Later changes arrive through onNetworkStatusChanged.
        idInfoWidget.setConnectionProblem(!ConnectivityHelper.isConnected())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_map_legend, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onLocationChanged(location: Location) {
        super.onLocationChanged(location)
        // -1000.0 marks a missing extra, so the details marker is drawn only when both coordinates
        // came with the intent. This check runs on every location update, before the user's own
        // location is refreshed.
        if (intent.getDoubleExtra("latitude", -1000.0) != -1000.0 && intent.getDoubleExtra("longitude", -1000.0) != -1000.0) {
            fragment?.drawDetailsLocationMarker(intent.getDoubleExtra("latitude", 0.0), intent.getDoubleExtra("longitude", 0.0))
        }
        fragment?.updateMyLocation(location)
    }

    override fun onNetworkStatusChanged(isConnected: Boolean) {
        super.onNetworkStatusChanged(isConnected)
        val idInfoWidget = findViewById<NoConnectionWidget>(R.id.idInfoWidget)
        idInfoWidget.visibility = if (isConnected) View.GONE else View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.legend_item -> {
                fragment?.showLegendView()
                true
            }
            R.id.share_item -> {
                shareFireMap()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        trackFirebaseScreenName(this, "map_forecast")
    }

    fun shareFireMap() {
        // The share body places the fire map dynamic link from RemoteConfig into the string
        // resource.
        val body = getString(com.yc.weatheralarm.core.R.string.Share_Map_ForestFire_Body, RemoteConfig.getMapFireDynamicLink())
        val subject = getString(com.yc.weatheralarm.core.R.string.Share_Map_ForestFire_Subject)
        shareDynamicLink("map_fire_share", subject, body)
    }

    fun showFireAlarmDialog(data: FireAlarmData, fireAlarms: List<WOFireAlarm>, callback: IFireMapLayout) {
        // Keeps the dialog so dismissFireAlarmDialog can close it. Each new call replaces the
        // stored reference.
        alarmLayoutFragment = AlarmFireDialogFragment.newInstance(data, fireAlarms, callback)
        alarmLayoutFragment?.show(supportFragmentManager, "dialog")
    }

    companion object {

        @JvmStatic
        fun start(ctx: Context) {
            val intent =  Intent(ctx, MapFireActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            ctx.startActivity(intent)
        }

        @JvmStatic
        fun start(ctx: Context, lat: Double?, lng: Double?) {
            val intent =  Intent(ctx, MapFireActivity::class.java)
            intent.putExtra("latitude", lat)
            intent.putExtra("longitude", lng)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            ctx.startActivity(intent)
        }

        @JvmStatic
        fun start(ctx: Context, alarm: IAlarm, lat: Double?, lng: Double?) {
            val intent =  Intent(ctx, MapFireActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("latitude", lat)
            intent.putExtra("longitude", lng)
            intent.putExtra("bundle_map_storm_alarm", alarm)
            ctx.startActivity(intent)
        }
    }
}
