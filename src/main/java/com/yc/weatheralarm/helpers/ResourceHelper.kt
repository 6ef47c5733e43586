/*
 * Tints an ImageView with one color from a resource id. The extension form passes the view's own
 * context to the two-argument version.
 */
@file:JvmName("ResourceHelper")

package com.yc.weatheralarm.helpers

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ImageView

fun ImageView.setTintForImageView( colorResId: Int )
{
    setTintForImageView( this.context, this, colorResId )
}

fun setTintForImageView(context: Context, imageView:ImageView, colorResId: Int )
{
    imageView.imageTintList = ColorStateList.valueOf(context.getColor(colorResId))
}
