/*
 * Contract for a store that reads, writes and removes values by string key.
 */
package com.yc.weatheralarm.repository

interface KeyValueDataSource {
    fun hasKey(keyName: String): Boolean
    fun removeKey(keyName: String)

    fun getValue(key: String, defaultValue: Any?): Any?
    fun setValue(key: String, value: Any?)
}
