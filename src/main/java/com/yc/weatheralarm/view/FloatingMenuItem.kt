/*
 * A LinearLayout that inflates a menu row and fills its title and icon from the
 * EventFloatingMenuItem styled attributes. It hides the icon in landscape and shows it otherwise.
 * The orientation is checked once during construction and again on each configuration change.
 * setImage can replace the icon background afterwards.
 */
package com.yc.weatheralarm.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.yc.weatheralarm.R
import com.yc.weatheralarm.databinding.EventFloatingMenuItemBinding

class FloatingMenuItem
@JvmOverloads
constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(ctx, attrs, defStyleAttr) {

    private var layoutBinding: EventFloatingMenuItemBinding? = null
    // Non-null accessor that throws if read before the inflate in init assigns layoutBinding, so
    // it must only be used after that point.
    private val binding get() = layoutBinding!!

    var shouldShow: Boolean = true

    init {
        layoutBinding = EventFloatingMenuItemBinding.inflate(LayoutInflater.from(ctx), this, true)

        // Attribute initialization
        val array = ctx.theme.obtainStyledAttributes(attrs, R.styleable.EventFloatingMenuItem, 0, 0)

        // Index 1 holds the title and index 0 the icon; both are read before recycle because the
        // array must not be used after it.
        val title = array.getString(1)
        val icon = array.getDrawable(0)

        array.recycle()

        binding.apply {
            eventItemTitle.text = title
            eventItemIcon.background = icon
        }

        val orientation = context.resources.configuration.orientation

        // Portrait leaves the icon visibility as inflated; only landscape changes it here.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) removeImage()
    }

    /** View Setup */
    private fun removeImage() {
        binding.eventItemIcon.visibility = GONE
    }

    private fun showImage() {
        binding.eventItemIcon.visibility = VISIBLE
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null config gives a null orientation, which is not landscape, so the icon is shown.
        if (newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            removeImage()
        } else {
            showImage()
        }
    }

    fun setImage(bg: Drawable) {
        binding.eventItemIcon.background = bg
    }
}
