/*
 * Adapts connection-lifecycle events to a single call. Events go to the call's event listener, to
 * the pool-level ConnectionListener, or to each connection's own listener. The listener also keeps
 * per-call state: the list of connect plans and the claimed connection. Route removal reaches into
 * the client's route pool, which all calls on that client share, and does so under that pool's
 * lock.
 */
package net.garrobex.connection

import io.Connection
import io.ConnectionListener
import io.HttpUrl
import io.Route
import java.io.IOException
import java.net.InetAddress
import java.net.Proxy
import java.net.Socket
import net.garrobex.http.RealInterceptorChain

class RealConnectionListener(
    val call: RealCall,
    val poolConnectionListener: ConnectionListener,
    val chain: RealInterceptorChain
) : ConnectionEventListener {

    /**
     * Only the exact string GET counts as safe. For example, HEAD, POST or a lowercase get all
     * count as unsafe.
     */
    override val isUnsafeMethod: Boolean
        get() = chain.request.method != "GET"

    override fun connection() = call.connection

    override fun connectEnd(route: Route) = call.eventListener.connectEnd(call, route.socketAddress, route.proxy)

    override fun socket(): Socket? = call.releaseSocket()

    /**
     * A connect start is reported to the call's event listener first and then to the pool
     * listener. connectFailed keeps the same order.
     */
    override fun connectStart(route: Route) {
        call.eventListener.connectStart(call, route.socketAddress, route.proxy)
        poolConnectionListener.connectStart(route, call)
    }

    override fun proxySelectStart(url: HttpUrl) = call.eventListener.proxySelectStart(call, url)

    override fun proxySelectEnd(url: HttpUrl, proxies: List<Proxy>) = call.eventListener.proxySelectEnd(call, url, proxies)

    override fun connectFailed(route: Route, exception: IOException) {
        call.eventListener.connectFailed(call, route.socketAddress, route.proxy, null, exception)
        poolConnectionListener.connectFailed(route, call, exception)
    }

    /**
     * A plan added here stays on the call's list until connectPlanRemoved removes that same plan.
     */
    override fun connectPlanAdded(connectPlan: ConnectPlan) {
        call.plans.add(connectPlan)
    }

    override fun connectPlanRemoved(connectPlan: ConnectPlan) {
        call.plans.remove(connectPlan)
    }

    override fun dnsStart(socketHost: String) = call.eventListener.dnsStart(call, socketHost)

    override fun dnsEnd(socketHost: String, result: List<InetAddress>) = call.eventListener.dnsEnd(call, socketHost, result)

    /**
     * Clears the route from the client-wide failed set so later calls may try it again.
     */
    override fun routeRemoved(route: Route) {
        val routePool = call.client.routePool
        synchronized(routePool) {
            routePool.failedRoutes.remove(route)
        }
    }

    override fun callStart() = call.eventListener.callStart(call)

    override fun callEnd() = call.eventListener.callEnd(call)

    override fun isCanceled(): Boolean = call.canceled

    /**
     * connectionEnd, connectionEnd2 and connectionPoolEnd notify the connection's own listener
     * that it is closed, has no more exchanges, or was released by this call.
     */
    override fun connectionEnd(connection: RealConnection) = connection.connectionListener.connectionClosed(connection)

    override fun connectionAcquired(connection: RealConnection) = connection.connectionListener.connectionAcquired(connection, call)

    override fun callConnectionAcquired(connection: Connection) = call.eventListener.connectionAcquired(call, connection)

    /**
     * A call can claim at most one connection, and a second claim fails the check. The call is
     * also registered on the connection together with its stack trace.
     */
    override fun connectionClaimed(connection: RealConnection) {
        check(call.connection == null)
        call.connection = connection
        connection.calls.add(RealCall.CallReference(call, call.callStackTrace))
    }

    override fun connectionEnd2(connection: RealConnection) = connection.connectionListener.noMoreExchanges(connection)

    override fun connectionPoolEnd(connection: RealConnection) = connection.connectionListener.connectionReleased(connection, call)

    override fun connectionReleased(connection: RealConnection) = call.eventListener.connectionReleased(call, connection)

    /**
     * Reports the finished connection, its route and the call to the pool listener's connectEnd.
     */
    override fun connectionStart(connection: Connection, route: Route) = poolConnectionListener.connectEnd(connection, route, call)
}
