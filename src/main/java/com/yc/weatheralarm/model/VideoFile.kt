package com.yc.weatheralarm.model

import serialization.JsonFieldName

/**
 * Groups the optional alarm-detail and prevention-tips video entries; both are null when absent.
 */
class VideoFile(
    @JsonFieldName("alarm_detail")
    val alarmDetail: AlarmDetail? = null,
    @JsonFieldName("prevention_tips")
    val preventionTips: PreventionTipsVideoData? = null
)
