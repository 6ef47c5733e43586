/*
 * Holds one process-wide switch for SDK logging; it is false until set.
 */
package app.util

/**
 * Whether the SDK logs, as set from the manifest meta-data "apgconnect-enableLogging".
 */
object LogSettings {
    @JvmField
    var loggingEnabled = false
}
