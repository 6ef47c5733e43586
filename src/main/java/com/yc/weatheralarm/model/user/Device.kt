/*
 * Immutable device record of language, versions and push token; notification method defaults to
 * fcm_unified.
 */
package com.yc.weatheralarm.model.user

data class Device (
    val language: String,
    val app_version: String,
    val os_version: String,
    val push_token: String,
    val notification_method: String = "fcm_unified" //default value
)
