package com.yc.weatheralarm.fragments.personal_alarms

/**
 * Stateless singleton with no members here; it only gives a shared name in this package.
 */
object PersonalAlarmsHelper
