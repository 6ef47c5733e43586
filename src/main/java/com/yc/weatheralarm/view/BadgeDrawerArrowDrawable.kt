/*
 * Draws the standard DrawerArrowDrawable hamburger icon tinted with the app colour, then overlays
 * a filled badge dot in the given colour near its top-right.
 */
package com.yc.weatheralarm.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import androidx.annotation.ColorRes
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable

import app.ui.DisplayUtils
import com.yc.weatheralarm.core.R

class BadgeDrawerArrowDrawable(val context: Context, @ColorRes val badgeColor: Int) : DrawerArrowDrawable(context) {
    private val badgePaint = Paint().apply {
        style = Paint.Style.FILL
        color = context.getColor(badgeColor)
    }

    private val circleSize = DisplayUtils.dpToPx(5).toFloat()

    init {
        color = context.getColor(R.color.hamburgerIconColor)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // The height is used as the x extent. With a height of 48px and a radius of 5dp (10px at
        // density 2), the dot is centred at (38, 10).
        val width = this.bounds.height().toFloat()
        canvas.drawCircle(width - circleSize, circleSize, circleSize, badgePaint)
    }
}
