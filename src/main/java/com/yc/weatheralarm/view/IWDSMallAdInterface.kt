/*
 * Single-method contract for a component that can be told to load an ad.
 */
package com.yc.weatheralarm.view

interface IWDSMallAdInterface {
    fun loadAd()
}
