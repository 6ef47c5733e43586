/*
 * Holds the location switch, which stays false until a stored configuration sets it.
 */
package ch.dordario.apgconnect.service

/**
 * Location configuration ("gps"); location jobs are only started when it is enabled.
 */
class LocationConfiguration : IServiceConfiguration {
    var isEnabled: Boolean = false
}
