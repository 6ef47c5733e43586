/*
 * Builds the work intent for NetworkService with the call type and, only when given, the event
 * payload, then queues it; every call uses the same job id, 1000.
 */
package ch.dordario.apgconnect.networking

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService

/**
 * Enqueues one SDK server call of the given type (see [NetworkService]) as work for the service.
 */
internal fun enqueueNetworkCall(context: Context, type: Int, payload: EventPayload? = null) {
    val intent = Intent(context, NetworkService::class.java).apply {
        putExtra(NetworkService.NETWORK_CALL_TYPE, type)
        if (payload != null) putExtra(NetworkService.NETWORK_CALL_EVENT_PAYLOAD, payload)
    }
    JobIntentService.enqueueWork(context, NetworkService::class.java, 1000, intent)
}
