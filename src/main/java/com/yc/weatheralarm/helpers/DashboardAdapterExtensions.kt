/*
 * Stores one boolean per dashboard banner under a fixed preference key through PreferenceHelper,
 * using the context of the holder's item view. A banner that was never saved reads false, and
 * nothing here sets a flag back to false.
 */
package com.yc.weatheralarm.helpers

import androidx.recyclerview.widget.RecyclerView
import app.ui.PreferenceHelper

/**
 * Remembers which dashboard banners were opened, so their arrow turns into a close icon.
 */
private fun RecyclerView.ViewHolder.saveBannerAsOpened(key: String) {
    PreferenceHelper.putBoolean(itemView.context, key, true)
}

private fun RecyclerView.ViewHolder.wasBannerPreviouslyOpened(key: String): Boolean =
    PreferenceHelper.getBoolean(itemView.context, key, false)

/**
 * Each save and was pair must use the same key string; changing only one of them makes the banner
 * read as never opened.
 */
fun RecyclerView.ViewHolder.savePushDisabledBannerAsOpened() = saveBannerAsOpened("push_disabled_banner_opened")

fun RecyclerView.ViewHolder.wasPushDisabledBannerPreviouslyOpened(): Boolean = wasBannerPreviouslyOpened("push_disabled_banner_opened")

fun RecyclerView.ViewHolder.saveLocationDisabledBannerAsOpened() = saveBannerAsOpened("location_disabled_banner_opened")

fun RecyclerView.ViewHolder.wasLocationDisabledBannerPreviouslyOpened(): Boolean = wasBannerPreviouslyOpened("location_disabled_banner_opened")

fun RecyclerView.ViewHolder.savePersonalAlarmBannerAsOpened() = saveBannerAsOpened("personal_alarm_banner_opened")

fun RecyclerView.ViewHolder.wasPersonalAlarmBannerPreviouslyOpened(): Boolean = wasBannerPreviouslyOpened("personal_alarm_banner_opened")
