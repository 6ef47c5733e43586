package com.yc.weatheralarm.model

import android.content.Context

/**
 * Interface that should be implemented by every tile which has a static title.
 */
interface TileWithStaticTitle {
    /**
     * Takes a Context so the title can be read from string resources.
     */
    fun getTitle(context: Context): String
}
