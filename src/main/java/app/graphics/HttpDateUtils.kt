/*
 * Formats epoch milliseconds as RFC 2822-style text and parses such text back, building a new
 * SimpleDateFormat on each call with the given locale and time zone; it also gives the current
 * Unix time in whole seconds.
 */
package app.graphics

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object HttpDateUtils {

    private const val Rfc2822 = "EEE, dd MMM yyyy HH:mm:ss z"

    @JvmStatic
    fun getCurrentTimeSeconds(): Long {
        // Integer division truncates, so 1999 ms gives 1.
        return System.currentTimeMillis() / 1000L
    }

    @JvmStatic
    fun formatRfc2822Date(date: Long, timeZone: TimeZone, locale: Locale): String =
        SimpleDateFormat(Rfc2822, locale).run {
            this.timeZone = timeZone
            format(date)
        }

    @JvmStatic
    fun parseRfc2822Date(dateStr: String?, timeZone: TimeZone, locale: Locale): Date? {

        if (dateStr != null) {

            val parser: DateFormat = SimpleDateFormat(
                Rfc2822, locale
            )
            parser.timeZone = timeZone
            return try {
                // Text that cannot be parsed makes parse throw, which returns null.
                parser.parse(dateStr) ?: Date()
            } catch (ignored: Exception) {
                null
            }
        } else {
            return null
        }
    }
}
