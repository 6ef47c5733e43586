package com.yc.weatheralarm.model

/**
 * A null message is never valid; a message with an unusable alarm type still passes when it
 * carries an APS push payload.
 */
fun PushMessage?.isValid(): Boolean {
  return this != null && (this.isValidAlarmType() || apsPush != null)
}

fun PushMessage?.isValidAlarmType(): Boolean {
  return when (this?.alarmType) {
    null -> false
    // METEO alarms are valid only when their subtype is a recognised warn type.
    AlarmType.METEO -> alarmSubType.isValidWarnType()
    else -> true
  }
}

fun PushMessageAPIv6?.toPushMessage(): PushMessage? {
  return this?.let {
    PushMessageBuilder()
        .category(type ?: "")
        .alarmID(alarmID)
        .eventID(alarmID)
        .messageId(mid)
        .level(level)
        .subtype(subtype ?: "")
        .apsPush(apsPush)
        .alert(Alert(this.title, this.subtitle ?: "", this.text))
        .build()
  }
}
