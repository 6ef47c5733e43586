/*
 * Template tile for a PersonalAlarmType, returning its stored type as that enum.
 */
package com.yc.weatheralarm.view.personal_alarms

import android.content.Context
import android.util.AttributeSet
import com.yc.weatheralarm.fragments.personal_alarms.Type

class PersonalAlarmTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PersonalAlarmTemplateView(context, attrs, defStyleAttr) {

    /**
     * type must be null or a PersonalAlarmType; any other Type makes this cast throw
     * ClassCastException.
     */
    override fun getTemplateType(): Type? {
        return type as PersonalAlarmType?
    }
}
