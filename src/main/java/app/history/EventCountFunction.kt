/*
 * Counts event history entries for a request, taking the history source from the request context's
 * owner and its inputs from positional arguments. Any failure inside the lookup, such as a missing
 * argument or a wrong element type, leaves the result at 0.
 */
package app.history

import app.eventhistory.EventHistoryCounter
import app.rules.RequestContext
import com.adobe.marketing.mobile.EventHistoryRequest
import java.util.concurrent.atomic.AtomicInteger

class EventCountFunction : CountFunction {
    @JvmField
    val requestContext: Any
    @JvmField
    val args: Any

    constructor(requestContext: RequestContext, vararg args: Any?) {
        this.requestContext = requestContext
        this.args = args
    }

    // Variant that holds two counters instead of a request context and its arguments.
    constructor() {
        requestContext = AtomicInteger()
        args = AtomicInteger()
    }

    @Suppress("UNCHECKED_CAST")
    fun countEvents(context: CountContext): Any {
        val request = requestContext as RequestContext
        val arguments = args as Array<*>
        var result = 0
        try {
            // Index 0 must hold the list of history requests and index 1 the counting method name.
            val list = arguments[0] as List<EventHistoryRequest>
            val method = arguments[1] as String
            result = EventHistoryCounter.count(list, method, request.owner.historySource)
        } catch (e: java.lang.Exception) {
        }
        return result
    }
}
