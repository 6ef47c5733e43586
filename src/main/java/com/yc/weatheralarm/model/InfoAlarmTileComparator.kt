/*
 * Comparator for dashboard tiles that orders only pairs of info alarm tiles, by swapping the
 * arguments of a fresh AlarmComparator.
 */
package com.yc.weatheralarm.model

/**
 * Orders info alarm tiles highest alarm first (reverse AlarmComparator); any other pair is equal.
 */
class InfoAlarmTileComparator : Comparator<Tile> {
    override fun compare(item1: Tile, item2: Tile): Int {
        if (item1 is InfoAlarmTile && item2 is InfoAlarmTile) {
            return AlarmComparator().compare(item2.infoAlarm, item1.infoAlarm)
        }
        return 0
    }
}
