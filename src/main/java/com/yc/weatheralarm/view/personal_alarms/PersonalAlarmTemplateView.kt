/*
 * Restyles the template tile for personal alarms with a grey icon circle, a different label text
 * style and a checkmark tinted in the personal-alarm color.
 */
package com.yc.weatheralarm.view.personal_alarms

import android.content.Context
import android.util.AttributeSet
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.setTintForImageView
import androidx.core.content.ContextCompat

open class PersonalAlarmTemplateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TemplateView(context, attrs, defStyleAttr) {

    /**
     * Runs after TemplateView's init, so the views restyled here have already been looked up; the
     * null-safe calls skip any the layout lacks.
     */
    init {
        val iconColor = ContextCompat.getColorStateList(context, com.yc.weatheralarm.R.color.grey)
        templateIconCircle?.imageTintList = iconColor
        templateLabel?.setTextAppearance(com.yc.weatheralarm.R.style.bodyText2MediumPrimary)
        checkMark?.let { it.setTintForImageView(R.color.personalAlarm) }
    }
}
