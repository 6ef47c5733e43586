/*
 * Data class wrapping one string, compared and copied by value.
 */
package app.datastream

data class Datastream(val original: String)
