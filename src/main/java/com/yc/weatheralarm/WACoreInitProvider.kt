/*
 * A manifest-declared content provider whose only job is to keep the application context in a
 * static field. Its companion offers that context, a default language provider and the app
 * language code to code without its own context. All data methods return null or zero.
 */
package com.yc.weatheralarm

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.yc.weatheralarm.model.LanguageCode
import com.yc.weatheralarm.model.LanguageCodeHelper
import com.yc.weatheralarm.model.LanguageCodeProvider

/**
 * Created by the system before the application's onCreate (declared in the manifest); keeps the
 * application context for the code that has no context of its own. It serves no data.
 */
class WACoreInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // `context` is nullable, so `appContext` may stay null. Returning true tells the system
        // the provider loaded.
        appContext = context?.applicationContext
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0

    companion object {
        @Volatile
        private var appContext: Context? = null

        /**
         * Language used when the application context is not a [LanguageCodeProvider].
         */
        val defaultLanguage: LanguageCodeProvider = AppLanguageCodeProvider()

        /** The application context; before this provider is created, the application itself. */
        @JvmStatic
        fun getApplicationContext(): Context? = appContext
            ?: try { com.yc.weatheralarm.application.WeatherAlarmApplication.instance } catch (e: UninitializedPropertyAccessException) { null }

        @JvmStatic
        fun getAppLanguageCode(): LanguageCode = LanguageCodeHelper.getAppLanguageCode()
    }
}
