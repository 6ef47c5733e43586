/*
 * Point-of-interest search screen that returns the chosen location to the fragment that started it
 * with request code 14. A launcher may pass a time zone ID under WATER_TIME_ZONE. When that extra
 * is present, selecting a result compares the whole-hour current UTC offset of the result's zone
 * with that of the passed zone. The result is returned only if the two offsets match. Otherwise a
 * warning dialog keeps the user on the screen.
 */
package com.yc.weatheralarm.activities

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.ui.ViewUtils

class PoiSearchActivity : LocationSearchActivity() {

    override var showStar: Boolean
        get() = false
        set(value) {}
    override var showDistance: Boolean
        get() = false
        set(value) {}

    override fun initUI() {
        super.initUI()

        searchView?.isFocusable = true
        searchView?.queryHint = resources.getString(R.string.PersonalAlarm_ForecastCriteriaForm_Region_Hint)
        searchView?.requestFocus()
    }

    override fun initialiseViewModel() {
        viewModel = ViewModelProvider(this).get(PoiSearchViewModel::class.java)
    }

    override fun onBackPressed() {
        ViewUtils.hideKeyboard(this, searchView)
        super.onBackPressed()
    }

    override fun onItemSelected(item: SearchResult) {
        ViewUtils.hideKeyboard(this, searchView)

        val currentTimeOfSelectedLocation = DateTime.now(DateTimeZone.forID(item.timeZone))
        // The offset in milliseconds is divided by 3,600,000 and truncated to whole hours. For
        // example, +05:30 is 19,800,000 ms, which gives 5, so zones that differ only by a half
        // hour compare as equal.
        val newSelectedDateTimeZone = currentTimeOfSelectedLocation.zone.getOffset(currentTimeOfSelectedLocation.millis) / 3_600_000

        // Without the extra, no comparison is made and any result is returned.
        if (intent.getStringExtra(WATER_TIME_ZONE) == null) {
            setResultAndFinish(item)
        } else {
            val currentTimeOfAlarmLocation = DateTime.now(DateTimeZone.forID(intent.getStringExtra(WATER_TIME_ZONE)))
            val currentTimeZoneOfAlarmLocation = currentTimeOfAlarmLocation.zone.getOffset(currentTimeOfAlarmLocation.millis) / 3_600_000
            // Both offsets are taken at the current instant, so daylight saving can make the same
            // pair of zones match at one time of year and differ at another.
            if (currentTimeZoneOfAlarmLocation != newSelectedDateTimeZone) {

                // The dialog's only button dismisses it. No result is set, so the user must pick
                // another location or go back.
                val alertDialogBuilder = AlertDialog.Builder(this, R.style.WeatherAlarm_Dialog)
                alertDialogBuilder.setMessage(R.string.PersonalAlarm_Search_Time_Zone_Warning_Message)
                alertDialogBuilder.setPositiveButton(R.string.General_Understood) { di, _ ->
                    di.dismiss()
                }

                val alertDialog = alertDialogBuilder.create()
                alertDialog.showWithDisabledOutsideTouch()
            } else {
                setResultAndFinish(item)
            }
        }
    }

    companion object {

        const val WATER_TIME_ZONE = "water_time_zone"

        /**
         * This launcher passes no time zone, so any selected result is returned without a check.
         */
        fun startForResult(ctx: Fragment, searchText: String?) {
            val intent = Intent(ctx.context, PoiSearchActivity::class.java)
            intent.action = Intent.ACTION_SEARCH
            intent.putExtra("search_text", searchText)
            ctx.startActivityForResult(intent, 14)
        }

        fun startForResult(
            ctx: Fragment,
            searchText: String? = "",
            waterTimeZone: String
        ) {
            val intent = Intent(ctx.context, PoiSearchActivity::class.java)
            intent.action = Intent.ACTION_SEARCH
            intent.putExtra("search_text", searchText)
            intent.putExtra(WATER_TIME_ZONE, waterTimeZone)
            ctx.startActivityForResult(intent, 14)
        }
    }
}
