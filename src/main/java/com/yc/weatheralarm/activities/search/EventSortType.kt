/*
 * Orderings EventSearchViewModel can apply and records in its sortType.
 */
package com.yc.weatheralarm.activities.search

enum class EventSortType {
    DATE_ASC, DATE_DESC, PROXIMITY, ALPHABETICAL_ASC, ALPHABETICAL_DESC
}
