/*
 * Serves two roles on one untyped target: as an Rx consumer it passes a fetched residencies
 * Resource to ProfileViewModel.onResidenciesFetched, and as a predicate it dispatches an Event to
 * the listener containers of a v8.o_2 target and returns whether it did.
 */
package app.profile.handlers

import com.adobe.marketing.mobile.Event
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.residency.Residencies

class ListenerEventFilter(private val target: Any?) : io.reactivex.rxjava3.functions.Consumer<Any>, k9.h_2.b_2<Any?> {

    override fun accept(it: Any) {
        ProfileViewModel.onResidenciesFetched(target as ProfileViewModel, it as Resource<Residencies>)
    }

    override fun a(item: Any?): Boolean {
        val event = item as Event
        val container = target as v8.o_2
        val extension = container.f
        var handled = false
        // When f is null or not ready, no listener is called, e keeps its value and false is
        // returned.
        if (extension != null && extension.readyForEvent(event)) {
            for (extensionListenerContainer in container.h) {
                val eventSource = extensionListenerContainer.e
                val eventType = extensionListenerContainer.d
                // With g set, only listeners registered for both the wildcard type and the
                // wildcard source match; otherwise a listener matches on type d and source c
                // ignoring case, or by being a full wildcard.
                val matchListener = if (event.g != null) {
                    eventType == "com.adobe.eventType._wildcard_" && eventSource == "com.adobe.eventSource._wildcard_"
                } else {
                    eventType.equals(event.d, ignoreCase = true) && eventSource.equals(event.c, ignoreCase = true) ||
                        (eventType == "com.adobe.eventType._wildcard_" && eventSource == "com.adobe.eventSource._wildcard_")
                }
                if (matchListener) {
                    try {
                        extensionListenerContainer.i.c(event)
                    } catch (e: Exception) {
                        d9.q_2.a("MobileCore", "ExtensionListenerContainer", "Exception thrown for EventId " + event.b + ". " + e)
                    }
                }
            }
            container.e = event
            handled = true
        }
        return handled
    }
}
