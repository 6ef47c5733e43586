/*
 * Runs the forecast map screen. onCreate inflates a layout that holds a ForecastMapFragment and
 * keeps a reference to it, so location updates can later be forwarded to the fragment. LiveData
 * from ForecastMapViewModel drives whether the toolbar is shown. The connectivity widget under id
 * idInfoWidget is set once in onCreate and then updated on every network-status change. The
 * options menu opens search or shares a map link, and an OK result for request code 25 is passed
 * on as this activity's own RESULT_OK, so a caller that used start(Activity) gets it.
 */
package com.yc.weatheralarm.activities.map

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.LocationAwareActivity
import com.yc.weatheralarm.activities.SearchActivity
import com.yc.weatheralarm.application.RemoteConfig
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.fragments.map.ForecastMapFragment
import com.yc.weatheralarm.helpers.ConnectivityHelper
import com.yc.weatheralarm.view.InfoWidget
import com.yc.weatheralarm.view.NoConnectionWidget

class MapForecastActivity : LocationAwareActivity() {


    /**
     * Created lazily on first access and scoped to this activity by the viewModels delegate, so it
     * is kept across configuration changes.
     */
    private val viewModel: ForecastMapViewModel by viewModels()
    /**
     * Assigned in onCreate from the layout. onLocationChanged and the map-click observer both read
     * it, so neither may run before onCreate.
     */
    lateinit var fragment: ForecastMapFragment

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 25 is forwarded. Any other code, or a cancelled
        // result, leaves this activity's own result untouched.
        if (requestCode == 25 && resultCode == Activity.RESULT_OK)
            setResult(Activity.RESULT_OK)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forecast_map)
        setActionBarTitle(2132017542)

        // The cast throws if the layout's mapForecastFragment is missing or is of another type.
        fragment = supportFragmentManager.findFragmentById(R.id.mapForecastFragment) as ForecastMapFragment

        // The emitted value is ignored, and any emission simply shows the toolbar.
        viewModel.showToolbar.observe(this) {
            setToolbarVisible(true)
        }
        // Map clicks toggle a full-screen view in landscape only. A visible toolbar is hidden
        // along with the bottom info panel; otherwise both are shown again. A null toolbar makes
        // the visibility check false, so the else branch shows both. Clicks in portrait do nothing
        // here.
        viewModel.onMapClick.observe(this) {
            if (isLandscape()) {
                if (toolbar?.visibility == View.VISIBLE) {
                    hideToolbar(true)
                    fragment.binding.idBottomInfo?.visibility = View.GONE
                } else {
                    setToolbarVisible(true)
                    fragment.binding.idBottomInfo?.visibility = View.VISIBLE
                }
            }
        }

        val noInternetToastView = findViewById<NoConnectionWidget>(R.id.idInfoWidget)
        // Sets the starting state from the current connectivity. Later changes come through
        // onNetworkStatusChanged.
        noInternetToastView.setConnectionProblem(!ConnectivityHelper.isConnected())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_forecast_search, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onLocationChanged(location: Location) {
        super.onLocationChanged(location)
        fragment.updateMyLocation(location)
    }

    override fun onNetworkStatusChanged(connected: Boolean) {
        super.onNetworkStatusChanged(connected)
        // Being connected hides the widget and being disconnected shows it.
        findViewById<InfoWidget>(R.id.idInfoWidget)?.visibility = if (connected) View.GONE else View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.search_item -> {
                // Returning true marks the item as handled, so the superclass does not process it
                // as well.
                SearchActivity.Factory.startForResultAsSearch(this)
                return true
            }
            R.id.share_item -> {
                shareForecastMap()
                return true
            }
        }
        // Items other than search and share fall through to the superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        trackFirebaseScreenName(this, "map_forecast")
    }

    fun shareForecastMap() {
        // The body formats the current remote-config dynamic link into the string resource, so the
        // shared text carries whatever link that config holds at call time.
        val body = getString(CoreR.string.Share_Map_Forecast_Body, RemoteConfig.mapForecastDynamicLink)
        val title = getString(CoreR.string.Share_Map_Forecast_Subject)
        shareDynamicLink("map_forecast_share", title, body)
    }

    companion object {

        /**
         * Launches for a result with request code 34, so the caller receives the RESULT_OK set in
         * onActivityResult. Kotlin picks this overload over start(Context) whenever the argument
         * is statically an Activity.
         */
        @JvmStatic
        fun start(ctx: Activity) {
            val mapActivityIntent: Intent = Intent(ctx, MapForecastActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .setFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
            ctx.startActivityForResult(mapActivityIntent, 34)
        }

        /**
         * A plain launch with no result returned, for callers that hold only a Context.
         */
        @JvmStatic
        fun start(ctx: Context) {
            val mapActivityIntent: Intent = Intent(ctx, MapForecastActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .setFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
            ctx.startActivity(mapActivityIntent)
        }
    }
}
