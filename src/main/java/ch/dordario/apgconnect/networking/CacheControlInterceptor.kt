/*
 * Forces a "Cache-Control: no-cache" header onto each request before passing it down the chain.
 */
package ch.dordario.apgconnect.networking

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import java.io.IOException


/**
 *  An interceptor that sets a no-cache header so requests are always performed.
 */
class CacheControlInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val original = chain.request()
            val requestBuilder = original.newBuilder()
                .header("Cache-Control", "no-cache")
                    .method(original.method, original.body)
            val request = requestBuilder.build()
            return chain.proceed(request)
        } catch (e: Exception) {
            // Exceptions while proceeding are not rethrown; they become a local 503 response with
            // an empty JSON object body.
            return Response.Builder().request(chain.request())
                .protocol(Protocol.HTTP_1_1).code(503).body("{}".toResponseBody(null))
                .message("NO INTERNET CONNECTION").build()
        }
    }
}
