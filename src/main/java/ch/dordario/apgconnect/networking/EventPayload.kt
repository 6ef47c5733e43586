/*
 * Carries one location fix as plain values that Parcelize makes parcelable for an intent extra;
 * the Location constructor copies position, accuracy and fix time.
 */
package ch.dordario.apgconnect.networking

import android.location.Location
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A location event handed to [NetworkService] in the work intent and sent in a [api.GpsEventRequest].
 */
@Parcelize
data class EventPayload(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float,
    val timestamp: Long
) : Parcelable {
    constructor(location: Location) : this(location.latitude, location.longitude, location.accuracy, location.time)
}
