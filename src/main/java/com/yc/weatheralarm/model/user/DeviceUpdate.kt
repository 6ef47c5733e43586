/*
 * Wraps one Device in an update payload: buildDevice fills it from four strings with the default
 * notification method, while buildDeviceUpdate passes its optional language and push token on to
 * LoginHelper.
 */
package com.yc.weatheralarm.model.user

import com.yc.weatheralarm.helpers.LoginHelper

data class DeviceUpdate (
    val device: Device
){
    companion object {
        fun buildDevice(language: String, app_version: String, os_version: String, push_token: String): DeviceUpdate {
            return DeviceUpdate(
                Device(
                language,
                app_version,
                os_version,
                push_token
            ))
        }

        fun buildDeviceUpdate(language: String? = null, pushToken: String? = null): DeviceUpdate {
            return LoginHelper.buildDeviceUpdate(language, pushToken)
        }
    }
}
