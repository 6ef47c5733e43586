/*
 * Provides a private singleton Boolean callback that ignores its argument entirely.
 */
package com.yc.weatheralarm.activities.compose.common

private object FloatActionMenuClick10 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
