/*
 * Text forecast tile whose title is read from the Text_Forecast_South string resource when the
 * base constructor calls getTitle.
 */
package com.yc.weatheralarm.view

import android.content.Context
import android.util.AttributeSet
import com.yc.weatheralarm.core.R

class TileTextForecastWidgetSouth : TileTextForecastWidget {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getTitle(): String {
        return context.getString(R.string.Text_Forecast_South)
    }
}
