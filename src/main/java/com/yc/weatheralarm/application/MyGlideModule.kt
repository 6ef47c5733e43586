/*
 * Configures Glide for the app: verbose logging when the stored "logging_debug" preference is
 * true, a size-capped disk cache in internal cache storage, and loading of GlideUrl images through
 * the shared ApiClient OkHttp client.
 */
package com.yc.weatheralarm.application

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.yc.weatheralarm.api.ApiClient
import app.ui.PreferenceHelper
import java.io.InputStream

class MyGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        if (PreferenceHelper.getBooleanFromPreferences(context, "logging_debug", false)) {
            builder.setLogLevel(Log.VERBOSE)
        }
        // 400.toLong() makes the product a Long: 1024 * 1024 * 400 = 419,430,400 bytes, a 400 MiB
        // cap.
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, 1024 * 1024 * 400.toLong()))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(ApiClient.okHttpClient))
    }

}
