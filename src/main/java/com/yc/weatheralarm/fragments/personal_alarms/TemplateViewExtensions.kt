/*
 * Reading may give null; assigning null throws a NullPointerException from the non-null assertion
 * before the setter runs.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import com.yc.weatheralarm.view.personal_alarms.TemplateView

/**
 * Property form of TemplateView's getTemplateType/setTemplateType, as the screens of this package
 * read and set it.
 */
var TemplateView.templateType: Type?
    get() = getTemplateType()
    set(value) {
        setTemplateType(value!!)
    }
