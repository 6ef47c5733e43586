/*
 * Four Bitmap extensions each find a qualifying pixel nearest to one edge. The top and bottom
 * functions scan whole rows inward from their edge, and the first and last functions scan whole
 * columns from the left and right edges. Each candidate is read with getPixel and unpacked into
 * ARGB bytes, and a scan stops at its first match. When no pixel qualifies, a function walks all
 * width × height pixels and returns null.
 */
package com.yc.weatheralarm.model

import android.graphics.Bitmap

// Each function returns the (x, y) of the first fully opaque pure black or pure white pixel found in its scan order.

fun Bitmap.topBlackOrWhitePixel(): Pair<Int, Int>? {
        // Rows are scanned from the top and left to right within a row, so the match has the
        // smallest y and, among ties, the smallest x.
        for (y in 0 until height) {
                for (x in 0 until width) {
                        val pixel = getPixel(x, y)
                        // The mask after shr matters because shr is arithmetic: opaque 0xFF000000
                        // is negative, shr 24 gives -1, and and 0xff turns that into 255.
                        val alpha = (pixel shr 24 and 0xff)
                        val red = pixel shr 16 and 0xff
                        val green = pixel shr 8 and 0xff
                        val blue = pixel and 0xff

                        // Only exact 0xFFFFFFFF or 0xFF000000 match, so a near-black pixel such as
                        // 0xFF010101 or any partly transparent pixel is skipped.
                        if ((alpha == 255 && red == 255 && green == 255 && blue == 255) || (alpha == 255 && red == 0 && green == 0 && blue == 0)) {
                                return Pair(x, y)
                        }
                }
        }
        return null
}

fun Bitmap.lastBlackOrWhitePixel(): Pair<Int, Int>? {
        // Columns are scanned from the right-most one, top to bottom, giving the largest x and
        // then the smallest y.
        for (x in (0 until width).reversed()) {
                for (y in 0 until height) {
                        val pixel = getPixel(x, y)
                        val alpha = (pixel shr 24 and 0xff)
                        val red = pixel shr 16 and 0xff
                        val green = pixel shr 8 and 0xff
                        val blue = pixel and 0xff

                        if ((alpha == 255 && red == 255 && green == 255 && blue == 255) || (alpha == 255 && red == 0 && green == 0 && blue == 0)) {
                                return Pair(x, y)
                        }
                }
        }
        return null
}

fun Bitmap.firstBlackOrWhitePixel(): Pair<Int, Int>? {
        for (x in 0 until width) {
                for (y in 0 until height) {
                        val pixel = getPixel(x, y)
                        val alpha = (pixel shr 24 and 0xff)
                        val red = pixel shr 16 and 0xff
                        val green = pixel shr 8 and 0xff
                        val blue = pixel and 0xff

                        if ((alpha == 255 && red == 255 && green == 255 && blue == 255) || (alpha == 255 && red == 0 && green == 0 && blue == 0)) {
                                return Pair(x, y)
                        }
                }
        }
        return null
}

fun Bitmap.bottomBlackOrWhitePixel(): Pair<Int, Int>? {

        // Rows are scanned from the bottom row up, giving the largest y and then the smallest x.
        for (y in (0 until height).reversed()) {
                for (x in 0 until width) {
                        val pixel = getPixel(x, y)
                        val alpha = (pixel shr 24 and 0xff)
                        val red = pixel shr 16 and 0xff
                        val green = pixel shr 8 and 0xff
                        val blue = pixel and 0xff

                        if ((alpha == 255 && red == 255 && green == 255 && blue == 255) || (alpha == 255 && red == 0 && green == 0 && blue == 0)) {
                                return Pair(x, y)
                        }
                }
        }
        return null
}
