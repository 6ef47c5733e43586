/*
 * Callback for a country selected as a String. The default body does nothing, so implementers
 * override it only when they need it.
 */
package com.yc.weatheralarm.fragments.map

interface CountrySelectedCallback {
    fun onCountrySelected(data: String) {}
}
