/*
 * Keeps the shared instance and the RenderScript context in static nullable fields, which stay
 * null until some code assigns them.
 */
package com.yc.weatheralarm.application

import android.renderscript.RenderScript

/**
 * Holds the app's single RenderScript context, which the application creates once at start for
 * image blurring.
 */
class RenderScriptHelper {
    companion object {
        var instance: RenderScriptHelper? = null
        var renderScript: RenderScript? = null
    }
}
