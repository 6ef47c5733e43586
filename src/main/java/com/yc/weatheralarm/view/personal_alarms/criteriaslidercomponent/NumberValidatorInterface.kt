/*
 * Callbacks through which DecimalDigitsInputFilter reports each edit as valid or invalid.
 */
package com.yc.weatheralarm.view.personal_alarms.criteriaslidercomponent

interface NumberValidatorInterface {
    fun incorrectValueEntered(minValue: Float, maxValue: Float)
    fun correctValueEntered()
}
