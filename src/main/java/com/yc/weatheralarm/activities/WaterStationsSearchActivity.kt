/*
 * Search screen for choosing a water station whose data is returned to the launching fragment. It
 * reuses the LocationSearchActivity hooks to set up a focused search view and
 * WaterStationSearchViewModel, and to sort results. On selection, onItemSelected compares the
 * current whole-hour UTC offsets of the station's zone and of the POI zone passed in the intent. A
 * mismatch shows a warning dialog; a match fetches the station's data and hands it to
 * setResultAndFinishWater. The companion launches the screen for result with request code 19.
 */
package com.yc.weatheralarm.activities

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.yc.weatheralarm.activities.search.LocationSearchViewModel
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.handleResourceResponse
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.helper.Searchable
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.ui.ViewUtils

class WaterStationsSearchActivity : LocationSearchActivity() {

    override fun initUI() {
        super.initUI()
        searchView?.isFocusable = true
        searchView?.queryHint = getString(R.string.PersonalAlarm_WaterCriteria_WaterStation)
        // requestFocus puts focus in the search view as soon as the UI is built, which the
        // favourite search screen does not do.
        searchView?.requestFocus()
    }

    override fun initialiseViewModel() {
        viewModel = ViewModelProvider(this).get(WaterStationSearchViewModel::class.java)
    }

    override fun onBackPressed() {
        ViewUtils.hideKeyboard(this, searchView)
        super.onBackPressed()
    }

    override fun sortResults(items: List<Searchable>): List<Searchable> {
        // With an empty query, list the stations alphabetically
        if (viewModel?.searchQuery?.value?.isEmpty() == true && items.isNotEmpty()) {
            return items.sortedBy { it.searchResult.title }
        }
        return super.sortResults(items)
    }

    override fun onItemSelected(item: SearchResult) {
        // Hides the keyboard first, so it is gone on both the warning path and the success path.
        ViewUtils.hideKeyboard(this, searchView)

        // getOffset returns milliseconds for the given instant, daylight saving included; dividing
        // by 3,600,000 truncates to whole hours, so 7,200,000 ms gives 2.
        val stationTime = DateTime.now(DateTimeZone.forID(item.timeZone))
        val nowInTimeZoneStation =
            stationTime.zone.getOffset(stationTime.millis)/3600000
        // The POI zone comes from the launching intent. The two-argument startForResult sets no
        // POI_TIME_ZONE, which leaves it null, and Joda's forID treats null as the default zone.
        val poiTime = DateTime.now(DateTimeZone.forID(intent.getStringExtra(POI_TIME_ZONE)))
        val nowInTimeZonePOI =
            poiTime.zone.getOffset(poiTime.millis)/3600000
        // Offsets are compared rather than zone IDs, so two different IDs with the same current
        // hour offset count as equal.
        if (nowInTimeZoneStation != nowInTimeZonePOI){    //we have time zone different between POI and search item
            val dialogBuilder = AlertDialog.Builder(this, R.style.WhiteTextAlertDialogStyle)
            dialogBuilder.setMessage(R.string.PersonalAlarm_Search_Time_Zone_Warning_Message)

            // The only button just dismisses the dialog; no result is set and the screen stays
            // open for another choice.
            dialogBuilder.setPositiveButton(
                R.string.General_Understood,
                DialogInterface.OnClickListener(fun(dialog, _) {
                    dialog.dismiss()
                }))


            val dialog = dialogBuilder.create()
            dialog.showWithDisabledOutsideTouch()
        } else{ //we have the same time zone between POI and search item
            // Runs on the main thread. The safe cast does nothing if the view model is not a
            // LocationSearchViewModel; otherwise the lambda given to handleResourceResponse passes
            // its value on to setResultAndFinishWater.
            lifecycleScope.launch(Dispatchers.Main) {
                (viewModel as? LocationSearchViewModel)
                    ?.getWaterStationData(item.entityInfo.entityId)
                    ?.handleResourceResponse({
                        setResultAndFinishWater(it)
                    })
            }
        }
    }

    /**
     * Both flags ignore assignments and always read false.
     */
    override var showStar: Boolean
        get() = false
        set(value) {}

    override var showDistance: Boolean
        get() = false
        set(value) {}

    companion object {
        const val POI_TIME_ZONE = "poi_time_zone"
        /**
         * Sets no POI_TIME_ZONE extra; see the null case in onItemSelected.
         */
        fun startForResult(ctx: Fragment, searchText: String? = "") {
            val myIntent = Intent(ctx.context, WaterStationsSearchActivity::class.java)
            myIntent.action = Intent.ACTION_SEARCH
            myIntent.putExtra("search_text", searchText)
            ctx.startActivityForResult(myIntent, 19)
        }

        /**
         * Adds the POI zone ID to the same launch. WaterStationsFavouriteSearchActivity's fragment
         * launcher also uses request code 19, so a caller cannot tell the two apart by the code
         * alone.
         */
        fun startForResult(ctx: Fragment, searchText: String? = "", poiTimeZone: String) {
            val myIntent = Intent(ctx.context, WaterStationsSearchActivity::class.java)
            myIntent.action = Intent.ACTION_SEARCH
            myIntent.putExtra("search_text", searchText)
            myIntent.putExtra(POI_TIME_ZONE,poiTimeZone)
            ctx.startActivityForResult(myIntent, 19)
        }
    }
}
