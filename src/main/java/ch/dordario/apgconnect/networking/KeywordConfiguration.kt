/*
 * Holds the keyword service settings; delays stays null until a stored configuration fills it.
 */
package ch.dordario.apgconnect.networking

import ch.dordario.apgconnect.service.IServiceConfiguration

/**
 * Keyword configuration ("keyword"): the delays in milliseconds of the keyword updates that follow a GPS event.
 */
class KeywordConfiguration : IServiceConfiguration {
    var delays: Array<Int>? = null
}
