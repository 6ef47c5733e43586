/*
 * Adds an Authorization header of the form "Token <token>" to each outgoing request and passes the
 * rebuilt request down the OkHttp chain. The token is read from APGSDKManager on every call, not
 * stored.
 */
package ch.dordario.apgconnect.networking

import ch.dordario.apgconnect.APGSDKManager

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import java.io.IOException


/**
 * An interceptor that adds the authorization header with the SDK's API token to each request.
 */
class AuthHeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val original = chain.request()
            val requestBuilder = original.newBuilder()
                .header("Authorization", "Token ${APGSDKManager.aPIToken}")
                    .method(original.method, original.body)
            val request = requestBuilder.build()
            return chain.proceed(request)
        } catch (e: Exception) {
            // Any exception, including an IOException from proceed, becomes a local 503 response
            // with a "{}" body, so the caller gets an unsuccessful response instead of an error.
            return Response.Builder().request(chain.request())
                .protocol(Protocol.HTTP_1_1).code(503).body("{}".toResponseBody(null))
                .message("NO INTERNET CONNECTION").build()
        }
    }
}
