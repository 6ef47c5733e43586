package com.yc.weatheralarm.util

import android.content.Context
import android.content.SharedPreferences
import com.yc.weatheralarm.R
import com.yc.weatheralarm.repository.SharedPrefsHelper
import com.yc.weatheralarm.widgets.livecam.GlanceLivecamWidgetData
import org.json.JSONArray
import app.ui.PreferenceHelper

object SharePrefUtilKt {

    private fun getPreferenceName(c: Context): String = c.getString(R.string.preference)

    fun saveEntityIdForLivecamWidgetId(appWidgetId: Int, entityId: Int) {
        SharedPrefsHelper.setValue("${LIVECAM_WIDGET_ENTITY_ID}${appWidgetId}", entityId)
    }

    fun getEntityIdForLivecamWidgetId(appWidgetId: Int): Int {
        // Falls back to -1 when no entry exists or the stored value is not an Int.
        return SharedPrefsHelper.getValue("${LIVECAM_WIDGET_ENTITY_ID}${appWidgetId}", -1) as? Int
            ?: -1
    }

    fun deleteEntityIdForLivecamWidgetId(appWidgetId: Int) {
        SharedPrefsHelper.removeKey("${LIVECAM_WIDGET_ENTITY_ID}${appWidgetId}")
    }


    fun saveLivecamWidgetState(data: GlanceLivecamWidgetData, appWidgetId: Int) {

        val json = InjectorUtils.buildGson().toJson(data)
        SharedPrefsHelper.setValue("${LIVECAM_WIDGET_STATE}${appWidgetId}", json)
    }

    fun getLivecamWidgetState(appWidgetId: Int): GlanceLivecamWidgetData {
        (SharedPrefsHelper.getValue("${LIVECAM_WIDGET_STATE}${appWidgetId}", "") as? String)?.takeIf { it.isNotEmpty() }
            ?.run {
                val gson = InjectorUtils.buildGson()
                // The stored value is the JSON written by saveLivecamWidgetState under the same
                // widget-id key.
                val livecamWidgetData = gson.fromJson(this, GlanceLivecamWidgetData::class.java)
                return livecamWidgetData ?: GlanceLivecamWidgetData()
            } ?: run { return GlanceLivecamWidgetData() }
    }

    fun deleteLivecamWidgetState(appWidgetId: Int) {
        SharedPrefsHelper.removeKey("${LIVECAM_WIDGET_STATE}${appWidgetId}")
    }

    fun getSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(
            getPreferenceName(context),
            Context.MODE_PRIVATE
        )

    fun leftHandModeActivated(): Boolean {
        val ctx = InjectorUtils.getAppContext()

        return PreferenceHelper.getBoolean(ctx, "bundle_left_hand_mode_toggle_enabled", false)
    }

    /**
     * Appends without checking for duplicates, so swiping the same id twice stores it twice.
     */
    fun saveSwipedAlarms(context: Context, id: Int, poiId: Int) {
        // get saved swiped alarms
        val savedAlarms = getSwipedAlarms(context, poiId).toMutableList()

        // add swiped alarm to list
        savedAlarms.add(id)

        // create json arrays to save them
        val jsonArray = JSONArray(savedAlarms.toString())

        // save list to poi id
        with(PreferenceHelper.getPreferences(context).edit()) {
            this.putString("$SAVED_SWIPED_ALARMS$poiId", jsonArray.toString())
            this.apply()
        }
    }

    /**
     * Returns an empty list when nothing is stored for this POI; getInt throws on entries that are
     * not numbers.
     */
    fun getSwipedAlarms(context: Context, poiId: Int): List<Int> {
        // get swiped alarm list
        val json = PreferenceHelper.getString(context, "$SAVED_SWIPED_ALARMS$poiId", null)
        json?.let {
            val jsonArray = JSONArray(it)

            // convert json array to kotlin list
            val list = mutableListOf<Int>()
            for (i in 0 until jsonArray.length()) {
                list.add(jsonArray.getInt(i))
            }
            return list.toList()
        }
        return emptyList()
    }

    // drops the swiped alarm ids of this POI that are no longer among the active alarms
    fun removedExpiredSwipedAlarms(context: Context, poiId: Int, activeAlarmIDs: List<Int>) {
        // get swiped alarms from this POI
        PreferenceHelper.getString(context, "$SAVED_SWIPED_ALARMS$poiId", null)?.let {

            val jsonArray = JSONArray(it)

            // create list with alarms ids
            val swipedAlarmIds = mutableListOf<Int>()
            for (i in 0 until jsonArray.length()) {
                swipedAlarmIds.add(jsonArray.getInt(i))
            }

            // create new array list
            val cleanedSwipedAlarmIds = mutableListOf<Int>()

            // filter array list, keep alarm in swiped list which are in active alarms list
            // we remove all alarm ids which are not mentioned in active alarms
            swipedAlarmIds.forEach {
                // Keeps the stored order and any duplicates among the ids still active.
                if (activeAlarmIDs.contains(it)) {
                    cleanedSwipedAlarmIds.add(it)
                }
            }

            // create update json array
            val updatedArray = JSONArray(cleanedSwipedAlarmIds.toString())

            // update list in pref
            val prefs = context.getSharedPreferences(
                context.getString(R.string.preference),
                Context.MODE_PRIVATE
            )
            with(prefs.edit()) {
                this.putString("$SAVED_SWIPED_ALARMS$poiId", updatedArray.toString())
                this.apply()
            }
        }
    }

    // removes all swiped alarms saved for this POI
    fun resetSwipedAlarms(context: Context, poiId: Int) {
        val pref = PreferenceHelper.getPreferences(context)
        with(pref.edit()) {
            this.remove("$SAVED_SWIPED_ALARMS$poiId")
            this.apply()
        }
    }
}
