/*
 * Collects the actions a floating menu can trigger, each with a default body so implementers
 * override only what they need. The map actions start their activity from the passed Context,
 * while every no-argument action does nothing by default. opened and closed are hooks that the
 * forecast layout calls after showing or hiding its buttons.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

import android.content.Context
import android.content.Intent
import com.yc.weatheralarm.activities.PersonalAlarmsActivity
import com.yc.weatheralarm.activities.map.FloodMapActivityV3
import com.yc.weatheralarm.activities.map.LiveCamMapActivity
import com.yc.weatheralarm.activities.map.MapForecastActivity
import com.yc.weatheralarm.activities.map.MapLightningActivityV2
import com.yc.weatheralarm.activities.map.MapPrecipitationActivityV2
import com.yc.weatheralarm.activities.map.MapStormActivity
import com.yc.weatheralarm.activities.map.WaterStationsMapActivity
import com.yc.weatheralarm.db._model.Livecam
import com.yc.weatheralarm.util.InjectorUtils

interface FloatingButtonInterface {

    fun panoramaInfo() {
    }

    fun livecamsShare() {
    }

    fun livecamsNearby() {
    }

    fun forecastMap(context: Context) {
        MapForecastActivity.start(context)
    }

    fun precipitationMap(context: Context) {
        MapPrecipitationActivityV2.start(context)
    }

    fun stormMap(context: Context) {
        MapStormActivity.start(context)
    }

    fun floodMap(context: Context) {
        FloodMapActivityV3.start(context)
    }

    fun lightingMap(context: Context) {
        MapLightningActivityV2.start(context)
    }

    fun waterMap(context: Context) {
        WaterStationsMapActivity.start(context)
    }

    fun livecamMap(context: Context) {
        LiveCamMapActivity.startWithMapTab(context)
    }

    /**
     * Starts the same activity as livecamMap, but through start with an argument of 2 instead of
     * the map-tab entry point.
     */
    fun livecamMapList(context: Context) {
        LiveCamMapActivity.start(context, 2)
    }

    fun search() {
    }


    /**
     * Opens the livecam map focused on the given camera's id; a null livecam falls back to the
     * plain map-tab overload above, so callers need no null check of their own.
     */
    fun livecamMap(context: Context, livecam: Livecam?) {
        if (livecam != null) {
            LiveCamMapActivity.startWithMapTab(context, livecam.id)
        } else livecamMap(context)
    }

    /**
     * Always opens PersonalAlarmsActivity; the shouldNavigateToTemplatePage extra is added only
     * when the user repository reports a logged-in user, so logged-out users start the activity
     * without it.
     */
    fun createPersonalAlarm(context: Context){
        val intent=Intent(context, PersonalAlarmsActivity::class.java)
        if(InjectorUtils.getUserRepository().isUserLoggedIn()){
            intent.putExtra("shouldNavigateToTemplatePage",true)
        }

        context.startActivity(intent)
    }

    fun alarmSettings() {
    }

    fun share() {
    }

    fun preventionTips() {
    }

    fun addToFavorite() {
    }

    fun removeFavorite() {
    }

    fun opened(){

    }

    fun closed(){

    }
}
