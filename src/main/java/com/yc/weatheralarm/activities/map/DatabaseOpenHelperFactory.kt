/*
 * Does two jobs in one object. Method a checks a configuration and builds a d_2 from the stored
 * context and the configuration's name and callback. Method accept passes a received value to
 * MapRadarActivity as its map data.
 */
package com.yc.weatheralarm.activities.map

import android.content.Context
import com.yc.weatheralarm.model.helper.DetailPageDTO
import pm.g_2
import x6.c_2
import y6.d_2

class DatabaseOpenHelperFactory(val context: Context) : g_2<Any?>, c_2.c_3 {

    override fun a(configuration: c_2.b_2): c_2 {
        val callback: c_2.a_2 = configuration.c
            ?: throw IllegalArgumentException("Must set a callback to create the configuration.")

        val name: String? = configuration.b

        // A null name and an empty name both throw, so d_2 is only built with a non-empty name.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that"
                        + " uses the no backup directory."
            )
        } else {
            return d_2(context, name, callback, true, true)
        }
    }

    override fun accept(value: Any?) {
        // Both casts are unchecked. The context must be a MapRadarActivity and the value a
        // List<DetailPageDTO>, or the call throws at runtime.
        MapRadarActivity.setMapData(context as MapRadarActivity, value as List<DetailPageDTO>)
    }
}
