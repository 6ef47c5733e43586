/*
 * Row view that inflates its binding layout into itself and, when built with a measurement type,
 * tints the divider and shows that type's symbol. Callers can hide the three value wrappers or the
 * title row.
 */
package com.yc.weatheralarm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.databinding.WaterMeasurementComponentLayoutBinding
import com.yc.weatheralarm.helpers.WaterstationHelper
import com.yc.weatheralarm.model.serviceobjects.WaterStationMeasurementType

class WaterMeasurementComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val layoutBinding: WaterMeasurementComponentLayoutBinding =
        WaterMeasurementComponentLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var type: WaterStationMeasurementType? = null

    /**
     * Only this constructor sets the type, so the XML constructors leave it null and skip the
     * divider and icon setup.
     */
    constructor(ctx: Context, type: WaterStationMeasurementType?) : this(ctx, null, 0) {
        this.type = type
        setDividerColor()
        setIcon()
    }

    private fun setDividerColor() {
        layoutBinding.measurementDivider?.setBackgroundColor(context.getColor(R.color.separator))
    }

    private fun setIcon() {
        layoutBinding.itemRow.idWaterstationLegendIcon?.setImageDrawable(WaterstationHelper.getMeasurementSymbol(type))
    }

    /**
     * Uses GONE, not INVISIBLE, so the hidden wrappers take no space in the layout.
     */
    fun setDataViewsInvisible() {
        layoutBinding.itemRow.lastMeasurementWrapper?.visibility = View.GONE
        layoutBinding.itemRow.mediumMeasurementWrapper?.visibility = View.GONE
        layoutBinding.itemRow.maxMeasurementWrapper?.visibility = View.GONE

    }

    fun showTitleRow(showTitle: Boolean) {
        layoutBinding.waterMeasurementComponentTitle.root.visibility = if(showTitle) View.VISIBLE else View.GONE
    }
}
