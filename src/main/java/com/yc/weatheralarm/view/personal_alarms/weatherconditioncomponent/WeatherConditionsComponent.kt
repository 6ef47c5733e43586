/*
 * Base view for one weather-condition row: it inflates a layout with a title, a text and a switch
 * into itself, and subclasses set criteriaParameters and then call init(). init() reads the slider
 * type from XML, fills the labels and gives the switch a distinct id. It also wires each toggle to
 * haptic feedback and to onSliderUpdatedListener.
 */
package com.yc.weatheralarm.view.personal_alarms.weatherconditioncomponent

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.yc.weatheralarm.R
import com.yc.weatheralarm.databinding.LayoutPerosnalAlarmWeatherCriteriaComponentBinding
import com.yc.weatheralarm.helpers.SliderData
import com.yc.weatheralarm.helpers.SliderType
import com.yc.weatheralarm.view.personal_alarms.OnSliderUpdatedCallback

import java.util.Locale

abstract class WeatherConditionsComponent @JvmOverloads constructor(
    context: Context, var attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var onSliderUpdatedListener: OnSliderUpdatedCallback? = null
    private var sliderType: SliderType? = null
    private var layoutBinding: LayoutPerosnalAlarmWeatherCriteriaComponentBinding? =
        LayoutPerosnalAlarmWeatherCriteriaComponentBinding.inflate(
            LayoutInflater.from(context), this, true
        )

    private val binding: LayoutPerosnalAlarmWeatherCriteriaComponentBinding
        get() = checkNotNull(layoutBinding)

    abstract var criteriaParameters: SliderData

    // Derives a per-type id from the inflated switch id, so several components don't share one
    private fun createSwitchId(): Int {
        // Drops the first two digits of the id, prefixes 7 and adds the ordinal: id 1234567 gives
        // "34567", then 734567, and ordinal 3 makes 734570; an id shorter than two characters
        // throws.
        val id = binding.componentSwitch.id.toString().substring(2)
        return ("7$id").toInt() + (sliderType?.ordinal ?: 0)
    }

    private fun setUpSwitch(criteriaSliderText: String) {
        binding.componentSwitch.id = createSwitchId()

        binding.componentSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.componentSwitch.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

            onSliderUpdatedListener?.onWeatherConditionChecked(
                SliderType.valueOf(
                    criteriaSliderText.uppercase(Locale.US)
                ),
                isChecked
            )
        }
    }

    fun init() {

        val array = context.theme.obtainStyledAttributes(
            attrs, R.styleable.WeatherConditionsOptionView,
            0,
            0
        )

        // A missing attribute becomes "", which makes valueOf below throw
        // IllegalArgumentException.
        val criteriaSliderType = array.getString(0) ?: ""

        array.recycle()

        // Locale.US keeps the uppercased enum name the same whatever the device locale is.
        sliderType = SliderType.valueOf(criteriaSliderType.uppercase(Locale.US))

        val title = context.resources.getString(criteriaParameters.title)

        // text holds a string resource id written as text; it is parsed to Int before the lookup,
        // and a null text leaves the label empty.
        val stringText = criteriaParameters.text?.let { context.getString(it.toInt()) } ?: ""

        binding.componentTitle.text = title
        binding.componentText.text = stringText

        // Runs after sliderType is set, so the switch id adds the real ordinal instead of the 0
        // fallback.
        setUpSwitch(criteriaSliderType)
    }

    fun setChecked(isChecked: Boolean) {
        binding.componentSwitch.isChecked = isChecked
    }

    fun setSliderUpdatedCallback(listener: OnSliderUpdatedCallback) {
        onSliderUpdatedListener = listener
    }

}
