package api

import ch.dordario.apgconnect.networking.EventPayload

/**
 * Body of the GPS event call: the server information and the location event.
 */
class GpsEventRequest(val information: ServerInformation, val event: EventPayload)
