/*
 * Produces the chain step that owns an open exchange. It checks the call's state, gets a
 * connection from the call's exchange finder and builds an HTTP/2 or HTTP/1 codec for it. It then
 * wraps the codec in an Exchange recorded on the call, marks both bodies open and proceeds with
 * the exchange attached to a copied chain.
 */
package net.garrobex.connection

import io.Interceptor
import io.Response
import java.io.IOException
import java.util.concurrent.TimeUnit
import net.garrobex.http.ExchangeCodec
import net.garrobex.http.RealInterceptorChain
import net.garrobex.http1.Http1ExchangeCodec
import net.garrobex.http2.Http2ExchangeCodec

/** Opens a connection to the target server and proceeds to the next interceptor. */
object ConnectInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val call = realChain.call
        // Under the call's lock, fails if the call no longer expects exchanges or an earlier
        // exchange still has a body open.
        synchronized(call) {
            check(call.expectMoreExchanges) { "released" }
            check(!call.responseBodyOpen)
            check(!call.requestBodyOpen)
        }
        val exchangeFinder = call.exchangeFinder!!
        val connection = exchangeFinder.find()
        val client = call.client
        val socket = connection.socket!!
        val source = connection.source!!
        val sink = connection.sink!!
        val http2Connection = connection.http2Connection
        val codec: ExchangeCodec
        if (http2Connection != null) {
            codec = Http2ExchangeCodec(client, connection, realChain, http2Connection)
        } else {
            // HTTP/1 connections apply the chain's timeouts directly to the socket streams
            socket.soTimeout = realChain.readTimeoutMillis
            source.source.timeout().timeout(realChain.readTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            sink.sink.timeout().timeout(realChain.writeTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
            codec = Http1ExchangeCodec(client, connection, source, sink)
        }
        val exchange = Exchange(call, call.eventListener, exchangeFinder, codec)
        call.interceptorScopedExchange = exchange
        call.exchange = exchange
        // Marking both bodies open makes a repeat connect on this call fail the checks above until
        // they are closed.
        synchronized(call) {
            call.requestBodyOpen = true
            call.responseBodyOpen = true
        }
        // Cancellation is checked after the exchange is set on the call, so the exchange is
        // already recorded when this throws.
        if (call.canceled) throw IOException("Canceled")

        // Only the copied chain carries the exchange. The original realChain is left unchanged.
        return realChain.copy(exchange = exchange).proceed(realChain.request)
    }
}
