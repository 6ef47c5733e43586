/*
 * Provides an abstract clickable header for a collapsible slider section, with a title and icon
 * from the subclass's sliderData and an arrow showing whether the section is expanded. Nothing is
 * inflated in the constructor: init() must be called first, and only then is binding usable.
 * Tapping anywhere on the header passes the SliderType read from the XML type attribute to the
 * OnSliderArrowListener. The caller flips the arrow with updateArrowDrawable.
 */
package com.yc.weatheralarm.view.personal_alarms

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.yc.weatheralarm.R
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.databinding.LayoutSliderHeaderBinding
import com.yc.weatheralarm.helpers.SliderData
import com.yc.weatheralarm.helpers.SliderType
import app.ui.ViewClickHelper
import java.util.Locale

abstract class SliderHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private var layoutBinding: LayoutSliderHeaderBinding? = null
    /**
     * Throws until init() has inflated the layout.
     */
    val binding: LayoutSliderHeaderBinding get() = layoutBinding!!
    var listener: OnSliderArrowListener? = null

    var attrs: AttributeSet? = attrs

    abstract var sliderData: SliderData
    fun init() {
        layoutBinding = LayoutSliderHeaderBinding.inflate(LayoutInflater.from(context), this, true)

        // Read the slider type from the view's XML attributes
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SliderHeaderView, 0, 0)
        val typeName: String = (typedArray.getString(R.styleable.SliderHeaderView_type) ?: "")
        typedArray.recycle()
        // Uppercased with Locale.US to match the enum constant under any device locale; a missing
        // or unknown name makes valueOf throw.
        val type: SliderType = SliderType.valueOf(typeName.uppercase(Locale.US))

        val binding = binding
        val sliderData = sliderData
        binding.sliderText.text = context.resources.getString(sliderData.title)
        binding.sliderIcon.background = context.getDrawable(sliderData.alarmIcon)

        // The listener is read at click time, so setOnArrowListener may be called before or after
        // init().
        ViewClickHelper.setClickAction(this) {
            listener?.onArrowAction(type)
        }
    }

    fun setHeaderIcon(@DrawableRes iconId: Int) {
        binding.sliderIcon.background = context.getDrawable(iconId)
    }

    fun setOnArrowListener(listener: OnSliderArrowListener) {
        this.listener = listener
    }

    fun updateArrowDrawable(isExpanded: Boolean) {
        if (isExpanded) {
            binding.arrowIcon.setBackgroundResource(CoreR.drawable.ic_arrow_up)
        } else {
            binding.arrowIcon.setBackgroundResource(com.yc.weatheralarm.R.drawable.arrow_line_down)
        }
    }
}
