/*
 * Wraps an AddMapToFavoriteWidget and a ProgressBar in one FrameLayout, where the bar is stacked
 * above the button. showProgress and hideProgress switch between the button's label and the
 * progress bar.
 */
package com.yc.weatheralarm.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

import app.ui.DisplayUtils
import com.yc.weatheralarm.core.R

class AddToFavoriteButtonWrapper @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributes, defStyleAttr) {
    var button: AddMapToFavoriteWidget
    var progress: ProgressBar

    init {
        button = AddMapToFavoriteWidget(context)
        addView(button)

        progress = ProgressBar(context)

        // The bar fills the width but is a fixed 20dp high, centered over the button.
        val progressParams = LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(20))
        progress.layoutParams = progressParams
        progressParams.gravity = Gravity.CENTER
        progress.visibility = GONE
        addView(progress)
    }

    fun getAddToFavButton(): AddMapToFavoriteWidget = button

    fun hideProgress() {
        // The label is restored from the string resource because showProgress cleared it.
        button.setText(context.resources.getString(R.string.LocationDetails_AddCurrentLocationToFavorites_Action))
        progress.visibility = GONE
    }

    fun showProgress() {
        // The label is blanked so the spinner does not overlap the text.
        button.text = ""
        progress.visibility = VISIBLE
    }
}
