/*
 * Writes and reads single typed values in the app's shared preferences through PreferenceHelper,
 * fetching the application context from InjectorUtils on every call. Each accessor chooses the
 * storage type from the runtime type of the value it gets (String, Boolean, Float, Int or Long),
 * so a read must pass a default of the same type that was written.
 */
package com.yc.weatheralarm.repository

import app.ui.PreferenceHelper
import com.yc.weatheralarm.util.InjectorUtils

object SharedPrefsHelper : KeyValueDataSource {
    override fun hasKey(keyName: String): Boolean {
        return PreferenceHelper.getPreferences(InjectorUtils.getAppContext()).contains(keyName)
    }

    /**
     * The branch is chosen by the runtime type of value, and a null value matches no type check,
     * so it falls to the else branch and throws just like an unsupported type.
     */
    override fun setValue(key: String, value: Any?) {
        val context = InjectorUtils.getAppContext()
        when (value) {
            is String -> PreferenceHelper.putString(context, key, value)
            is Boolean -> PreferenceHelper.putBoolean(context, key, value)
            is Float -> {
                // Floats are written through the editor directly.
                val editor = PreferenceHelper.getPreferences(context).edit()
                editor.putFloat(key, value)
                editor.apply()
            }
            is Int -> PreferenceHelper.putInt(value, context, key)
            is Long -> PreferenceHelper.putLong(context, key, value)
            else -> throw RuntimeException("Value type not supported!")
        }
    }

    /**
     * The stored type is taken from defaultValue, so getValue("k", 0) reads an Int while
     * getValue("k", 0L) reads a Long. A null default throws because it matches no branch.
     */
    override fun getValue(key: String, defaultValue: Any?): Any? {
        val sharedPreferences = InjectorUtils.getAppContext()
        return when (defaultValue) {
            is String -> PreferenceHelper.getString(sharedPreferences, key, defaultValue)
            is Boolean -> PreferenceHelper.getBoolean(sharedPreferences, key, defaultValue)
            is Float -> PreferenceHelper.getPreferences(sharedPreferences).getFloat(key, defaultValue)
            is Int -> PreferenceHelper.getInt(defaultValue, sharedPreferences, key)
            is Long -> PreferenceHelper.getPreferences(sharedPreferences).getLong(key, defaultValue)
            else -> throw RuntimeException("Value type not supported!")
        }
    }

    /**
     * Removing a key that is absent leaves hasKey false, as it was before.
     */
    override fun removeKey(keyName: String) {
        PreferenceHelper.remove(InjectorUtils.getAppContext(), keyName)
    }
}
