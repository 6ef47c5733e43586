/*
 * Declares the SDK server calls for Retrofit. initialize, session and GPS events return Call
 * objects that the caller must enqueue or execute. updateKeywords is a suspend call: it returns
 * the response body directly and throws instead of returning an error response. Its second
 * argument is sent as the language query.
 */
package ch.dordario.apgconnect.networking

import api.GpsEventRequest
import api.ServerInformation
import api.ServerResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit calls of the SDK server (relative to the base URL chosen in [NetworkService]).
 */
interface INetworkMethods {
    @POST("initialize")
    fun initialize(@Body information: ServerInformation): Call<ServerResponse>?

    @POST("session")
    fun session(@Body information: ServerInformation): Call<ServerResponse>?

    @POST("events/gps")
    fun sendGPSEvent(@Body request: GpsEventRequest): Call<Unit>?

    @GET("keywords")
    suspend fun updateKeywords(@Query("device_id") deviceId: String, @Query("language") apiKey: String): ServerResponse
}
