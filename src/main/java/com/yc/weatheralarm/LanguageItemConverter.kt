/*
 * Converts LanguageItem to and from JSON using the app's Gson instance; a null string converts
 * back to null.
 */
package com.yc.weatheralarm

import com.google.gson.Gson
import com.yc.weatheralarm.model.LanguageItem
import com.yc.weatheralarm.util.InjectorUtils

class LanguageItemConverter {

    val gson: Gson = InjectorUtils.buildGson()

    fun fromLanguageItem(value: LanguageItem?): String? {
        return gson.toJson(value)
    }

    fun toLanguageItem(value: String?): LanguageItem? {
        return if (value == null) null else gson.fromJson(
            value, LanguageItem::class.java
        )
    }
}
