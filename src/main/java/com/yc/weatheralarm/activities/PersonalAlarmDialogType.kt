/*
 * Names the two kinds of personal alarm dialog.
 */
package com.yc.weatheralarm.activities

enum class PersonalAlarmDialogType { NO_SELECTION_DIALOG, PRECIPITATION_DIALOG; }
