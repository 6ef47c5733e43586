/*
 * Base activity for a radar map screen. It hosts a map fragment and leaves the title, fragment,
 * legend and share action to subclasses. onCreate attaches the fragment at once, then wires view
 * model events and sets the connectivity banner. Location updates go to the fragment, and the
 * legend and share menu items act through the legend widget and shareMap. Every use of
 * flashRadarLegendWidget is null-safe, so legend actions do nothing while it is unset.
 */
package com.yc.weatheralarm.activities.map

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.ViewUtils
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.LocationAwareActivity
import com.yc.weatheralarm.fragments.map.MapRadarFragment
import com.yc.weatheralarm.helpers.ConnectivityHelper
import com.yc.weatheralarm.maps.legend.MapLegendWidget
import com.yc.weatheralarm.view.InfoWidget
import com.yc.weatheralarm.view.NoConnectionWidget
import kotlinx.coroutines.launch

abstract class MapRadarActivityV2 : LocationAwareActivity() {

    /**
     * Assigned in attachFragment during onCreate; location updates arriving while it is null are
     * dropped by the safe call.
     */
    var mapFragment: MapRadarFragment? = null
    var flashRadarLegendWidget: MapLegendWidget? = null
    /**
     * Scoped to this activity; its showToolbar and onMapClickShared streams drive toolbar
     * visibility.
     */
    private val viewModel: ForecastMapViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_radar_map)
        setActionBarTitle(getTitleResource())

        // Runs before the observers are set up, so the fragment already exists when toolbar or
        // map-click events arrive.
        attachFragment()

        // Any emission shows the toolbar; the emitted value itself is ignored.
        viewModel.showToolbar.observe(this) {
            setToolbarVisible(true)
        }

        handleLandscapeMapClicks()

        val infoWidget: NoConnectionWidget = findViewById(R.id.idInfoWidget)

        // Sets only the initial state from current connectivity; later changes reach the screen
        // through onNetworkStatusChanged.
        infoWidget.setConnectionProblem(!ConnectivityHelper.isConnected())
    }

    // In landscape, a map click toggles the toolbar and collapses the legend when hiding it.
    private fun handleLandscapeMapClicks() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED, is cancelled on stop
            // and restarts on each start, so clicks emitted in the background are not handled
            // here.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.onMapClickShared.collect {
                    if (isLandscape()) {
                        if (toolbar?.isVisible == true) {
                            hideToolbar(true)
                            flashRadarLegendWidget?.collapse()
                        } else {
                            setToolbarVisible(true)
                        }
                    }
                }
            }
        }
    }

    private fun attachFragment() {
        mapFragment = addFragment()
        // commitNow adds the fragment synchronously, so it is attached before onCreate returns and
        // before onPostCreate runs.
        supportFragmentManager.beginTransaction()
            .add(R.id.mapRadarFragment, mapFragment!!, "MapRadarFragment")
            .commitNow()
    }

    @StringRes
    abstract fun getTitleResource(): Int

    abstract fun addFragment() : MapRadarFragment

    abstract fun shareMap()

    abstract fun getLegendView() : MapLegendWidget

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_map_legend, menu)
        // Supplies the items that onOptionsItemSelected matches by id.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        trackFirebaseScreenName(this, "map_forecast")
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // onPostCreate runs after onStart. It pins the legend widget to the parent's top-right
        // corner; with no legend the cloned constraints are applied unchanged.
        val layout: ConstraintLayout = findViewById(R.id.parent)
        val set = ConstraintSet()
        set.clone(layout)

        flashRadarLegendWidget?.id?.let { set.connect(it, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP) }
        flashRadarLegendWidget?.id?.let { set.connect(it, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT) }

        set.applyTo(layout)
    }

    override fun onLocationChanged(location: Location) {
        super.onLocationChanged(location)
        mapFragment?.updateMyLocation(location)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 25 with RESULT_OK passes RESULT_OK on to this activity's caller; every
        // other result is ignored.
        if (requestCode == 25) run {
            if (resultCode == RESULT_OK) run {
                setResult(RESULT_OK)
            }
        }
    }

    override fun setToolbarVisibility(isVisible: Boolean, visibleWithAnimation: Boolean) {
        super.setToolbarVisibility(isVisible, visibleWithAnimation)
        // The logo is hidden after every visibility change, whatever visibility was requested.
        setWaLogoVisibility(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.legend_item -> {
                flashRadarLegendWidget?.toggleState()
                return true
            }
            R.id.share_item -> {
                shareMap()
                return true
            }
        }
        // Items other than legend and share fall through to the superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun onNetworkStatusChanged(isConnected: Boolean) {
        super.onNetworkStatusChanged(isConnected)
        val infoWidget : InfoWidget? = findViewById(R.id.idInfoWidget)
        // Shown only while disconnected, hidden once the connection returns.
        infoWidget?.visibility = if (isConnected) View.GONE else View.VISIBLE
    }

    fun showInfoLayout(showLayout: Boolean) {
        val infoContainer: RelativeLayout = findViewById(R.id.idRadarInfoContainer)

        if (showLayout) {
            // The close listener is set only when the panel goes from hidden to visible, so
            // repeated true calls while it is shown change nothing.
            if (!infoContainer.isVisible) {
                infoContainer.visibility = View.VISIBLE

                findViewById<View>(R.id.infoCloseBtn).setOnClickListener {
                    ViewUtils.disableClickBriefly(it)
                    infoContainer.visibility = View.GONE
                }
            }
        } else {
            // A false argument hides the panel whether or not it is showing.
            infoContainer.visibility = View.GONE
        }
    }


    companion object {
        /** The close button of the info panel hides the panel. */
        @JvmStatic
        fun onInfoCloseClicked(panel: android.widget.RelativeLayout, view: android.view.View) {
            panel.visibility = android.view.View.GONE
        }
    }
}
