/*
 * A Gson-mapped pair of optional alarm-detail and prevention-tips video data.
 */
package com.yc.weatheralarm.model

import com.google.gson.annotations.SerializedName

class VideoFile(
    @SerializedName("alarm_detail")
    val alarmDetail: AlarmDetail? = null,
    @SerializedName("prevention_tips")
    val preventionTips: PreventionTipsVideoData? = null
)
