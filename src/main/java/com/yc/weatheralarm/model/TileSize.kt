/*
 * Two tile sizes, each with an integer value of 1 or 2.
 */
package com.yc.weatheralarm.model

enum class TileSize(val value: Int) {
    COLLAPSED(1),
    EXPANDED(2);
}
