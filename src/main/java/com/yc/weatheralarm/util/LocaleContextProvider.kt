/*
 * Takes a Context being attached and returns the Context to use in its place.
 */
package com.yc.weatheralarm.util

import android.content.Context

interface LocaleContextProvider {
    fun onAttachContext(context: Context): Context

}
