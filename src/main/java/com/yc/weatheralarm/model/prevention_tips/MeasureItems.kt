/*
 * Row data for a measure list. The secondary constructor makes a title-only row, header or not,
 * with icon 0.
 */
package com.yc.weatheralarm.model.prevention_tips

import androidx.annotation.DrawableRes

data class MeasureItems(var title: String? = null, var subtitle: String? = null, @DrawableRes var res_bigIcon: Int = 0, var isHeader: Boolean = false) {
    constructor(measureTitle: String, isHeader: Boolean):this(title = measureTitle, isHeader = isHeader)
}
