/*
 * Builds two OkHttp clients that share one disk cache, and two Retrofit instances that both sit on
 * the first client and differ only in the Gson used to parse responses. A request made through
 * either Retrofit service goes through the header interceptor and then the logging interceptor
 * before reaching the network. The second client has no interceptors and is exposed only as a raw
 * OkHttpClient. Everything is built once, when the object is first accessed, so the app context,
 * session and key-value source from InjectorUtils must be ready by then.
 */
package com.yc.weatheralarm.api

import com.yc.weatheralarm.BuildConfig
import com.yc.weatheralarm.helpers.ConnectivityHelper
import com.yc.weatheralarm.logic.Session
import com.yc.weatheralarm.util.InjectorUtils

import app.ui.PreferenceHelper
import app.ui.StringUtils

import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.logging.HttpLoggingInterceptor

import java.util.concurrent.TimeUnit

import kotlin.math.max

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Provides an instance of the Retrofit class
 */
object ApiClient {

    /**
     * 250 * 1024 * 1024 = 262,144,000 bytes; this product fits in Int, so widening after the
     * multiplication is exact.
     */
    private val cacheSize = (250 * 1024 * 1024).toLong()
    private val cache = Cache(InjectorUtils.getAppContext().cacheDir, cacheSize)
    private val client: OkHttpClient
    private val clientRoundshot: OkHttpClient

    private val instance: Retrofit
    private val instanceWithNullConverter: Retrofit

    /**
     * Retrofit.create builds a new service proxy on every read, so callers may keep the result
     * rather than reading this repeatedly.
     */
    @JvmStatic
    val apiInterface: ApiInterface
        get() = instance.create(ApiInterface::class.java)

    @JvmStatic
    val apiInterfaceWithNullConverter: ApiInterface
        get() = instanceWithNullConverter.create(ApiInterface::class.java)

    /**
     * Never less than 1, even if the runtime reports zero processors.
     */
    @JvmStatic
    val maxConcurrency: Int
        get() = max(Runtime.getRuntime().availableProcessors(), 1)

    @JvmStatic
    val retrofit: Retrofit
        get() = instance

    @JvmStatic
    val okHttpClient: OkHttpClient
        get() = client

    @JvmStatic
    val okHttpClientRoundshot: OkHttpClient
        get() = clientRoundshot

    /**
     * Interceptor which forces cached responses while there is no connection.
     */
    class ForceCacheInterceptor private constructor() : Interceptor {
        /**
         * With FORCE_CACHE, OkHttp answers only from the cache and returns a 504 response when
         * nothing usable is cached, instead of trying the network.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            // Force the cache while offline
            val request = chain.request()
            val builder: Request.Builder = request.newBuilder()
            if (!ConnectivityHelper.isConnected()) {
                builder.cacheControl(CacheControl.FORCE_CACHE)
            }

            return chain.proceed(builder.build())
        }
    }

    init {
        val unit = TimeUnit.SECONDS

        val clientBuilder = OkHttpClient.Builder()
        // Application interceptors run in the order added, so the headers are set before logging
        // sees the request and are included in the log.
        clientBuilder.addInterceptor(buildDefaultRequestHeaderInterceptor())
        clientBuilder.cache(cache)
        clientBuilder.addInterceptor(buildLoggingInterceptor())
        clientBuilder.readTimeout(60, unit)
        clientBuilder.connectTimeout(60, unit)
        clientBuilder.writeTimeout(60, unit)
        client = clientBuilder.build()

        // Shares the same cache but adds no session headers and no logging, so requests sent
        // through it carry no API key or device ID.
        val roundshotBuilder = OkHttpClient.Builder()
        roundshotBuilder.cache(cache)
        roundshotBuilder.readTimeout(60, unit)
        roundshotBuilder.connectTimeout(60, unit)
        roundshotBuilder.writeTimeout(60, unit)
        clientRoundshot = roundshotBuilder.build()

        // A JVM system property "weatheralarm.server", when set, replaces the base URL (tests use a local backend).
        val baseUrl = System.getProperty("weatheralarm.server") ?: BuildConfig.SERVER_ENDPOINT.baseURL

        // Initialize the standard Retrofit instance
        instance = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(
                GsonConverterFactory.create(InjectorUtils.buildGson())
            )
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .client(client)
            .build()

        // Initialize a special Retrofit instance, whose Gson uses the null converter
        instanceWithNullConverter = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(
                GsonConverterFactory.create(InjectorUtils.buildGsonWithNullConverter())
            )
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .client(client)
            .build()
    }

    /**
     * Adds some default request headers to the request and forwards it.
     *
     */
    private fun interceptDefaultRequestHeaders(chain: Interceptor.Chain): Response {
        // Add default headers
        val builder = chain.request().newBuilder()

        // Every header below requires a valid session except the UUID; header() replaces any
        // existing value with the same name instead of adding a duplicate.
        val session: Session = InjectorUtils.getSession()
        if (session.isValid && !StringUtils.isBlankOrNull(session.apiKey)) {
            builder.header("Weal-Api-Key", session.apiKey)
        }

        // A device ID of 0 is treated as absent, so no header is sent for it.
        if (session.isValid && session.deviceId != 0) {
            builder.header("Weal-Device-ID", session.deviceId.toString())
        }

        // The device kind is sent under the same condition as the API key, so the two headers
        // always appear together.
        if (session.isValid && !StringUtils.isBlankOrNull(session.apiKey)) {
            builder.header("Weal-Device-Kind", "android")
        }

        // Defaults to an empty string when no UUID is stored; blank or null values skip the
        // header.
        val uuid = InjectorUtils.getKeyValueDataSource().getValue("uuid_value", "") as String?
        if (!StringUtils.isBlankOrNull(uuid)) {
            builder.header("Weal-Client-UUID", uuid as String)
        }

        return chain.proceed(
            builder.build()
        )
    }

    /**
     * While there is no connection, adds a cache control of one day to the request.
     */
    private fun interceptNetworkCache(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (!ConnectivityHelper.isConnected()) {
            val cacheControlBuilder = CacheControl.Builder()
            // One day is 86,400 seconds, far below Int.MAX_VALUE, so the cap below never applies
            // here and only keeps toInt() from truncating.
            val toSeconds = TimeUnit.DAYS.toSeconds(1)
            // Seconds are capped to the int range
            cacheControlBuilder.maxStale(if (toSeconds > Int.MAX_VALUE) Int.MAX_VALUE else toSeconds.toInt(), TimeUnit.SECONDS)
            val cacheControl = cacheControlBuilder.build()

            val builder = request.newBuilder()
            // max-stale lets the cache serve a response up to one day past its expiry while
            // offline.
            builder.cacheControl(cacheControl)
            request = builder.build()
        }

        return chain.proceed(request)
    }

    /**
     * Blocks every request whose URL contains `v6`.
     */
    private fun interceptApiV6Blocking(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val urlString: String = request.url.toString().lowercase()

        // Lowercasing makes the check case-insensitive anywhere in the full URL, so
        // "/api/V6/forecast" and a query value such as "?tag=v6" both throw here before any
        // network call.
        if (urlString.contains("v6")) {
            throw RuntimeException("API v6 not allowed! ${request.url}")
        }

        return chain.proceed(request)
    }

    /**
     * A interceptor to block API v6 calls
     */
    private fun buildApiV6BlockingInterceptor(): Interceptor {
        return Interceptor { chain -> interceptApiV6Blocking(chain) }
    }

    /**
     * A interceptor to set default request headers
     */
    private fun buildDefaultRequestHeaderInterceptor(): Interceptor {
        return Interceptor { chain -> interceptDefaultRequestHeaders(chain) }
    }

    /**
     * Builds up logging interceptor instance
     *
     */
    private fun buildLoggingInterceptor(): Interceptor {
        val interceptor = HttpLoggingInterceptor()
        // Keep the API key out of the logs
        interceptor.redactHeader("Weal-Api-Key")
        // The preference is read only once, when the client is built, so a later change to it has
        // no effect on this client.
        val isDebug = PreferenceHelper.getBoolean(InjectorUtils.getAppContext(), "logging_debug", false)
        // BODY logs headers and full bodies; the API key header still appears redacted because of
        // the call above.
        interceptor.level = if (isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        return interceptor
    }

    /**
     * A network caching interceptor
     */
    private fun buildNetworkCacheInterceptor(): Interceptor {
        return Interceptor { chain -> interceptNetworkCache(chain) }
    }
}
