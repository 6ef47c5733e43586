/*
 * Orders favorite composites by ascending order number only; equal numbers tie.
 */
package com.yc.weatheralarm.db.favorites

class FavoriteComparator : Comparator<FavoriteComposite> {
    override fun compare(o1: FavoriteComposite, o2: FavoriteComposite) = compareValues(
        o1.orderNumber,
        o2.orderNumber
    )
}
