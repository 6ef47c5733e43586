/*
 * Lists the available livecam sort orders; no ordering logic lives here.
 */
package com.yc.weatheralarm.fragments.map

enum class LivecamSortType {
    ALTITUDE_ASC,
    ALTITUDE_DESC,
    PROXIMITY,
    TIMESTAMP,
    ALPHABETICAL_ASC,
    ALPHABETICAL_DESC,
    PUBLISHED_AT_DESC
}
