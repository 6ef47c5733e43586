/*
 * Data class holding one Datastream, compared and copied by value.
 */
package app.datastream

data class SdkConfig(val datastream: Datastream)
