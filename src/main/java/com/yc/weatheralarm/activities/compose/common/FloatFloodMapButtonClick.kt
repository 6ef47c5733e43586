/*
 * Provides a private singleton no-argument callback whose invoke does nothing.
 */
package com.yc.weatheralarm.activities.compose.common

private object FloatFloodMapButtonClick : () -> Unit {
    override fun invoke() {
    }
}
