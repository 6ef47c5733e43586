/*
 * Each function here reorders a list of floating menu items in place for one screen, using a local
 * table that maps item types to rank numbers. The comparator looks up both items' types, gives any
 * type missing from the table rank 100, and compares the ranks. Ranked items therefore come first
 * in table order, and unranked ones follow. The same list object is returned, so every holder of
 * that reference sees the new order. No state is shared between the functions; each one builds its
 * own table on every call.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

import com.yc.weatheralarm.view.detailfloatingbutton.FloatActionMenuItemType.*
import java.util.ArrayList

/**
 * Example: items of type STORM, FAVORITE, an unranked type and EMPTY_ITEM get ranks 3, 2, 100 and
 * 0, so the result is EMPTY_ITEM, FAVORITE, STORM, then the unranked item.
 */
fun ArrayList<FloatActionMenuItem>.sortForEventDetails() = run{
    // EMPTY_ITEM has rank 0 in every table in this file, so it always sorts to the front.
    val map = hashMapOf(Pair(EMPTY_ITEM,0),Pair(SHARE_EVENT,1),Pair(FAVORITE,2),Pair(STORM,3),Pair(
        PRECIPITATION,4))

    this.apply {
        // Lists of zero or one item skip the sort and come back unchanged.
        if(size > 1) {
            // sortWith on a mutable list is stable, so items with equal rank, such as several
            // unranked ones at 100, keep their original relative order.
            this.sortWith(Comparator { item1, item2 ->
                val valueItem1 = map[item1.type] ?: 100
                // The value 100 is larger than every rank in these tables (the largest is 7), so
                // unknown types always land after known ones.
                val valueItem2 = map[item2.type] ?: 100
                // The smaller rank sorts first; equal ranks return 0 and fall back on the stable
                // order.
                return@Comparator compareValues(valueItem1,valueItem2)
            })
        }
    }
    // The receiver itself is returned, not a copy, so the caller's original list has already been
    // reordered.
    return@run this
}
/**
 * This table holds only sort options. Any other type except EMPTY_ITEM goes to the end in its
 * existing order.
 */
fun ArrayList<FloatActionMenuItem>.sortForEventList() = run{
    val map = hashMapOf(Pair(EMPTY_ITEM,0),
                    Pair(ALPH_DSC,1),
                    Pair(ALPH_ASC,2),
                    Pair(NEARBY,3),
                    Pair(DATE_DSC,4),
                    Pair(DATE_ASC,5)
    )

    this.apply {
        if(size > 1) {
            this.sortWith(Comparator { item1, item2 ->
                val valueItem1 = map[item1.type] ?: 100
                val valueItem2 = map[item2.type] ?: 100
                return@Comparator compareValues(valueItem1,valueItem2)
            })
        }
    }
    return@run this
}

/**
 * In the fire map, PRECIPITATION ranks before STORM. This is the reverse of the event details
 * table, where STORM is 3 and PRECIPITATION is 4.
 */
fun ArrayList<FloatActionMenuItem>.sortForFireMap() = run{
    val map = hashMapOf(Pair(EMPTY_ITEM,0),
        Pair(SHARE_FIRE,1),
        Pair(FAVORITE,2),
        Pair(PERSONAL_ALARMS,3),
        Pair(PRECIPITATION,4),
        Pair(STORM,5)
    )

    this.apply {
        if(size > 1) {
            this.sortWith(Comparator { item1, item2 ->
                val valueItem1 = map[item1.type] ?: 100
                val valueItem2 = map[item2.type] ?: 100
                return@Comparator compareValues(valueItem1,valueItem2)
            })
        }
    }
    return@run this
}

/**
 * LIVECAMS_MAP_LIST takes rank 4, which pushes PRECIPITATION and STORM to 5 and 6.
 */
fun ArrayList<FloatActionMenuItem>.sortForFlashMap() = run{
    val map = hashMapOf(Pair(EMPTY_ITEM,0),
        Pair(SHARE_LIGHTNING,1),
        Pair(FAVORITE,2),
        Pair(PERSONAL_ALARMS,3),
        Pair(LIVECAMS_MAP_LIST,4),
        Pair(PRECIPITATION,5),
        Pair(STORM,6)
    )

    this.apply {
        if(size > 1) {
            this.sortWith(Comparator { item1, item2 ->
                val valueItem1 = map[item1.type] ?: 100
                val valueItem2 = map[item2.type] ?: 100
                return@Comparator compareValues(valueItem1,valueItem2)
            })
        }
    }
    return@run this
}

/**
 * WATERS_MAP sits at 5, between the livecam list and the weather items.
 */
fun ArrayList<FloatActionMenuItem>.sortForFloodMap() = run{
    val map = hashMapOf(Pair(EMPTY_ITEM,0),
        Pair(SHARE_FLOOD_MAP,1),
        Pair(FAVORITE,2),
        Pair(PERSONAL_ALARMS,3),
        Pair(LIVECAMS_MAP_LIST,4),
        Pair(WATERS_MAP,5),
        Pair(PRECIPITATION,6),
        Pair(STORM,7)
    )

    this.apply {
        if(size > 1) {
            this.sortWith(Comparator { item1, item2 ->
                val valueItem1 = map[item1.type] ?: 100
                val valueItem2 = map[item2.type] ?: 100
                return@Comparator compareValues(valueItem1,valueItem2)
            })
        }
    }
    return@run this
}

/**
 * STORM has no entry in this table. A STORM item here gets 100 and sorts after all seven ranked
 * types, while FLOOD is ranked at 6.
 */
fun ArrayList<FloatActionMenuItem>.sortForForecastMap() = run{
    val map = hashMapOf(Pair(EMPTY_ITEM,0),
        Pair(SHARE_FORECAST_MAP,1),
        Pair(FAVORITE,2),
        Pair(PERSONAL_ALARMS,3),
        Pair(LIVECAMS_MAP_LIST,4),
        Pair(WATERS_MAP,5),
        Pair(FLOOD,6),
        Pair(PRECIPITATION,7)
    )

    this.apply {
        if(size > 1) {
            this.sortWith(Comparator { item1, item2 ->
                val valueItem1 = map[item1.type] ?: 100
                val valueItem2 = map[item2.type] ?: 100
                return@Comparator compareValues(valueItem1,valueItem2)
            })
        }
    }
    return@run this
}

/**
 * SEARCH and FORECAST_MAP take ranks 3 and 4 here; PERSONAL_ALARMS is unranked and goes last.
 */
fun ArrayList<FloatActionMenuItem>.sortForLivecamMap() = run{
    val map = hashMapOf(Pair(EMPTY_ITEM,0),
        Pair(SHARE_LIVECAM_MAP,1),
        Pair(FAVORITE,2),
        Pair(SEARCH,3),
        Pair(FORECAST_MAP,4),
        Pair(PRECIPITATION,5),
        Pair(STORM,6)
    )

    this.apply {
        if(size > 1) {
            this.sortWith(Comparator { item1, item2 ->
                val valueItem1 = map[item1.type] ?: 100
                val valueItem2 = map[item2.type] ?: 100
                return@Comparator compareValues(valueItem1,valueItem2)
            })
        }
    }
    return@run this
}

/**
 * Example: ALT_ASC, NEARBY and ALPH_DSC get ranks 7, 4 and 1, so they end up as ALPH_DSC, NEARBY,
 * ALT_ASC.
 */
fun ArrayList<FloatActionMenuItem>.sortForLivecamMapList() = run{
    val map = hashMapOf(Pair(EMPTY_ITEM,0),
        Pair(ALPH_DSC,1),
        Pair(ALPH_ASC,2),
        Pair(LATEST_IMAGES,3),
        Pair(NEARBY,4),
        Pair(PUBLISHED_AT,5),
        Pair(ALT_DSC,6),
        Pair(ALT_ASC,7)
    )

    this.apply {
        if(size > 1) {
            this.sortWith(Comparator { item1, item2 ->
                val valueItem1 = map[item1.type] ?: 100
                val valueItem2 = map[item2.type] ?: 100
                return@Comparator compareValues(valueItem1,valueItem2)
            })
        }
    }
    return@run this
}

/**
 * In the collapsed page, SET_ALARMS is ranked 2 ahead of FAVORITE at 3. PERSONAL_ALARMS has no
 * entry, so it sorts last.
 */
fun ArrayList<FloatActionMenuItem>.sortForPoiDetailPageCollapsed() = run{
    val map = hashMapOf(Pair(EMPTY_ITEM,0),
        Pair(SHARE_POI,1),
        Pair(SET_ALARMS,2),
        Pair(FAVORITE,3),
        Pair(LIVECAMS_NEARBY,4),
        Pair(SHARE_LIVECAM,5),
        Pair(STORM,6),
        Pair(PRECIPITATION,7)
    )

    this.apply {
        if(size > 1) {
            this.sortWith(Comparator { item1, item2 ->
                val valueItem1 = map[item1.type] ?: 100
                val valueItem2 = map[item2.type] ?: 100
                return@Comparator compareValues(valueItem1,valueItem2)
            })
        }
    }
    return@run this
}

/**
 * Compared with the collapsed table, PERSONAL_ALARMS and LIVECAMS_MAP take ranks 2 and 4. STORM
 * and PRECIPITATION are unranked and fall to the end.
 */
fun ArrayList<FloatActionMenuItem>.sortForPoiDetailPageCollapsedInternational() = run{
    val map = hashMapOf(Pair(EMPTY_ITEM,0),
        Pair(SHARE_POI,1),
        Pair(PERSONAL_ALARMS,2),
        Pair(FAVORITE,3),
        Pair(LIVECAMS_MAP,4),
        Pair(SHARE_LIVECAM,5)
    )

    this.apply {
        if(size > 1) {
            this.sortWith(Comparator { item1, item2 ->
                val valueItem1 = map[item1.type] ?: 100
                val valueItem2 = map[item2.type] ?: 100
                return@Comparator compareValues(valueItem1,valueItem2)
            })
        }
    }
    return@run this
}

/**
 * LIVECAMS_NEARBY and LIVECAMS_MAP both have rank 2. When both are present they keep their input
 * order, right after SHARE_LIVECAM. FAVORITE is unranked in the expanded page.
 */
fun ArrayList<FloatActionMenuItem>.sortForPoiDetailPageExpanded() = run{
    val map = hashMapOf(Pair(EMPTY_ITEM,0),
        Pair(SHARE_LIVECAM,1),
        Pair(LIVECAMS_NEARBY,2),
        Pair(LIVECAMS_MAP,2),
        Pair(PANORAMA_INFO,3)
    )

    this.apply {
        if(size > 1) {
            this.sortWith(Comparator { item1, item2 ->
                val valueItem1 = map[item1.type] ?: 100
                val valueItem2 = map[item2.type] ?: 100
                return@Comparator compareValues(valueItem1,valueItem2)
            })
        }
    }
    return@run this
}

/**
 * LIGHTING and FLOOD take ranks 5 and 6. PRECIPITATION is absent, so it gets 100 and sorts last.
 */
fun ArrayList<FloatActionMenuItem>.sortForPrecipitationStation() = run{
    val map = hashMapOf(Pair(EMPTY_ITEM,0),
        Pair(SHARE_PRECIPITATION,1),
        Pair(FAVORITE,2),
        Pair(PERSONAL_ALARMS,3),
        Pair(LIVECAMS_MAP_LIST,4),
        Pair(LIGHTING,5),
        Pair(FLOOD,6),
        Pair(STORM,7)
    )

    this.apply {
        if(size > 1) {
            this.sortWith(Comparator { item1, item2 ->
                val valueItem1 = map[item1.type] ?: 100
                val valueItem2 = map[item2.type] ?: 100
                return@Comparator compareValues(valueItem1,valueItem2)
            })
        }
    }
    return@run this
}

/**
 * PREVENTION_TIPS at 5 appears only in this table. PERSONAL_ALARMS is unranked here and lands
 * after PRECIPITATION.
 */
fun ArrayList<FloatActionMenuItem>.sortForStormStation() = run{
    val map = hashMapOf(Pair(EMPTY_ITEM,0),
        Pair(SHARE_STORM,1),
        Pair(FAVORITE,2),
        Pair(LIVECAMS_MAP_LIST,3),
        Pair(LIGHTING,4),
        Pair(PREVENTION_TIPS,5),
        Pair(FLOOD,6),
        Pair(PRECIPITATION,7)
    )

    this.apply {
        if(size > 1) {
            this.sortWith(Comparator { item1, item2 ->
                val valueItem1 = map[item1.type] ?: 100
                val valueItem2 = map[item2.type] ?: 100
                return@Comparator compareValues(valueItem1,valueItem2)
            })
        }
    }
    return@run this
}

/**
 * The water map reuses SEARCH and FORECAST_MAP from the livecam map table but ranks
 * PERSONAL_ALARMS at 3. PRECIPITATION is unranked.
 */
fun ArrayList<FloatActionMenuItem>.sortForWaterMap() = run{
    val map = hashMapOf(Pair(EMPTY_ITEM,0),
        Pair(SHARE_WATER_MAP,1),
        Pair(FAVORITE,2),
        Pair(PERSONAL_ALARMS,3),
        Pair(SEARCH,4),
        Pair(FORECAST_MAP,5),
        Pair(FLOOD,6),
        Pair(STORM,7)
    )

    this.apply {
        if(size > 1) {
            this.sortWith(Comparator { item1, item2 ->
                val valueItem1 = map[item1.type] ?: 100
                val valueItem2 = map[item2.type] ?: 100
                return@Comparator compareValues(valueItem1,valueItem2)
            })
        }
    }
    return@run this
}

/**
 * Descending options rank before ascending ones within each pair: TEMP, then DISCHARGE, then ALPH,
 * with NEARBY at 5 between them.
 */
fun ArrayList<FloatActionMenuItem>.sortForWaterMapList() = run{
    val map = hashMapOf(Pair(EMPTY_ITEM,0),
        Pair(TEMP_DSC,1),
        Pair(TEMP_ASC,2),
        Pair(DISCHARGE_DSC,3),
        Pair(DISCHARGE_ASC,4),
        Pair(NEARBY,5),
        Pair(ALPH_DSC,6),
        Pair(ALPH_ASC,7)
    )

    this.apply {
        if(size > 1) {
            this.sortWith(Comparator { item1, item2 ->
                val valueItem1 = map[item1.type] ?: 100
                val valueItem2 = map[item2.type] ?: 100
                return@Comparator compareValues(valueItem1,valueItem2)
            })
        }
    }
    return@run this
}

/**
 * The water station ranks PERSONAL_ALARMS at 2, ahead of FAVORITE at 3, as in the international
 * collapsed table. FLOOD, STORM and PRECIPITATION come last among the ranked types.
 */
fun ArrayList<FloatActionMenuItem>.sortForWaterStation() = run{
    val map = hashMapOf(Pair(EMPTY_ITEM,0),
        Pair(SHARE_WATER_POI,1),
        Pair(PERSONAL_ALARMS,2),
        Pair(FAVORITE,3),
        Pair(LIVECAMS_NEARBY,4),
        Pair(FLOOD,5),
        Pair(STORM,6),
        Pair(PRECIPITATION,7)
    )

    this.apply {
        if(size > 1) {
            this.sortWith(Comparator { item1, item2 ->
                val valueItem1 = map[item1.type] ?: 100
                val valueItem2 = map[item2.type] ?: 100
                return@Comparator compareValues(valueItem1,valueItem2)
            })
        }
    }
    return@run this
}
