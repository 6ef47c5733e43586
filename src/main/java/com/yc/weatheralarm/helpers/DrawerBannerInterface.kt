/*
 * Callback that reports whether a drawer banner is displayed.
 */
package com.yc.weatheralarm.helpers

interface DrawerBannerInterface {
    fun bannerDisplay(isDisplayed: Boolean)
}
