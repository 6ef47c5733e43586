/*
 * Callback for taps on any square, whatever its view type.
 */
package com.yc.weatheralarm.fragments.detail.location

interface AlarmSquaresInterface {
    fun squareClicked()
}
