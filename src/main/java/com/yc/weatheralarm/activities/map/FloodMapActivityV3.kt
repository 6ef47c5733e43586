/*
 * Hosts the flood forecast map fragment and centers it on coordinates passed through start, or
 * else on the device location. View model events drive toolbar visibility, a connectivity widget
 * follows network changes, and the options menu opens the legend or shares a link taken from
 * remote config. Location updates are forwarded to the fragment and, when coordinates were passed,
 * a marker is redrawn at them.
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
import com.google.android.gms.maps.model.LatLng
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.LocationAwareActivity
import com.yc.weatheralarm.application.RemoteConfig
import com.yc.weatheralarm.fragments.map.FloodMapFragmentV3
import com.yc.weatheralarm.helpers.ConnectivityHelper
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.view.NoConnectionWidget

class FloodMapActivityV3 : LocationAwareActivity() {
  val viewModel: FloodMapViewModel by viewModels()
  private var fragment: FloodMapFragmentV3? = null
  /**
   * Null until onCreate has looked up the fragment.
   */
  val markerCollection get() = fragment?.markerCollection
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_flood_map_v3)
    setActionBarTitle(R.string.menu_flood_forecast)
    fragment = supportFragmentManager.findFragmentById(R.id.mapFloodFragment) as FloodMapFragmentV3
    val myLoc = LatLng(latitude, longitude)
    // Both coordinates must be positive to be used; for example, lat 48.2 and lng -3.0 fail the
    // check and the map centers on myLoc instead, as it does after the one-argument start.
    var lat = intent.getDoubleExtra("latitude", -1.0)
    var lng = intent.getDoubleExtra("longitude", -1.0)
    if(lat > 0.0 && lng > 0.0) {
      fragment?.setCenterLocation(LatLng(lat, lng), 7.9f)
    } else {
      fragment?.setCenterLocation(myLoc, 7.9f)
    }


    // A configuration change hides the toolbar.
    viewModel.onConfigurationChanged.observe(this) {
      setToolbarVisible(false)
    }

    viewModel.onMapClick.observe(this) {
      // In portrait, map clicks are ignored; in landscape, each click toggles the toolbar between
      // hidden and visible.
      if (isLandscape()) {
        if (toolbar?.visibility == View.VISIBLE) {
          hideToolbar(true)
        } else {
          setToolbarVisible(true)
        }
      }
    }

    // Sets the widget's initial state; later changes arrive through onNetworkStatusChanged.
    findViewById<NoConnectionWidget>(R.id.idInfoWidget).setConnectionProblem(!ConnectivityHelper.isConnected())
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_map_legend, menu)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onLocationChanged(location: Location) {
    super.onLocationChanged(location)
    // Here -1000.0 marks a missing extra, so a null coordinate passed to start, which is read back
    // as the default, also skips the marker.
    if (intent.getDoubleExtra("latitude", -1000.0) != -1000.0 &&
      intent.getDoubleExtra("longitude", -1000.0) != -1000.0
    ) {
      fragment?.drawDetailsLocationMarker(
        intent.getDoubleExtra("latitude", 0.0),
        intent.getDoubleExtra("longitude", 0.0)
      )
    }
    fragment?.updateMyLocation(location)
  }

  override fun onNetworkStatusChanged(connected: Boolean) {
    super.onNetworkStatusChanged(connected)
    val widget = findViewById<NoConnectionWidget>(R.id.idInfoWidget)
    widget.visibility = if (connected) View.GONE else View.VISIBLE
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.legend_item -> {
        fragment?.showLegendView()
        true
      }
      R.id.share_item -> {
        shareFloodMap()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onResume() {
    super.onResume()
    // Logs the screen each time it becomes visible, including returns from other screens.
    trackFirebaseScreenName(this, "map_forecast")
  }

  fun shareFloodMap() {
    val body = getString(
      com.yc.weatheralarm.core.R.string.Share_Map_Flood_Body,
      RemoteConfig.mapFloodDynamicLink
    )
    val subject = getString(com.yc.weatheralarm.core.R.string.Share_Map_Flood_Subject)
    // The link is read from RemoteConfig at share time and inserted into the localized body.
    shareDynamicLink("map_flood_share", subject, body)
  }

  companion object {
    /**
     * Reorder-to-front brings an existing instance of the activity to the front of its task
     * instead of creating a new one.
     */
    @JvmStatic fun start(ctx: Context) {
      val loc = Intent(ctx, FloodMapActivityV3::class.java)
      loc.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
      loc.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
      ctx.startActivity(loc)
    }
    @JvmStatic fun start(ctx: Context, lat: Double?, lng: Double?) {
      val intent = Intent(ctx, FloodMapActivityV3::class.java)
      intent.putExtra("latitude", lat)
      intent.putExtra("longitude", lng)
      // flags is assigned before addFlags because the assignment would discard any flag added
      // earlier.
      intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
      intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
      ctx.startActivity(intent)
    }

    @JvmStatic fun start(ctx: Context, alarm: IAlarm, lat: Double?, lng: Double?) {
      val intent = Intent(ctx, FloodMapActivityV3::class.java)
      intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
      intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
      intent.putExtra("latitude", lat)
      intent.putExtra("longitude", lng)
      intent.putExtra("bundle_map_storm_alarm", alarm)
      ctx.startActivity(intent)
    }
  }
}
