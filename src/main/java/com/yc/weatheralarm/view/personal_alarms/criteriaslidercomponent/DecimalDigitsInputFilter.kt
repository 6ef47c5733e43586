/*
 * Checks each edit to a numeric text field against a digit-count pattern and a min/max range, and
 * reports the result through NumberValidatorInterface instead of blocking input. filter() rebuilds
 * the text as it would read after the edit and matches it against the pattern built once in init.
 * It then checks the sign and the range, and any parsing exception also counts as incorrect.
 */
package com.yc.weatheralarm.view.personal_alarms.criteriaslidercomponent

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Matcher
import java.util.regex.Pattern

class DecimalDigitsInputFilter(
    val digitsBeforeZero: Int,
    val digitsAfterZero: Int,
    val minValue: Float,
    val maxValue: Float,
    val numberValidatorInterface: NumberValidatorInterface
) : InputFilter {
    private val mPattern: Pattern

    init {
        // With no decimal digits allowed, only an optional minus and up to digitsBeforeZero digits
        // match. Otherwise the alternation also accepts a fraction of up to digitsAfterZero
        // digits, or a lone dot.
        mPattern = if (digitsAfterZero == 0) { // when you don't want to allow decimal digits.
            Pattern.compile("-?[0-9]{0," + digitsBeforeZero + "}")
        } else {
            Pattern.compile(
                "-?[0-9]{0," + digitsBeforeZero + "}+((\\.[0-9]{0," + digitsAfterZero + "})?)|(\\.)?"
            )
        }
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        try {
            //Remove the string out of destination that is to be replaced
            var newVal = dest.toString().substring(0, dstart) + dest.toString().substring(dend)
            //Add the new string in
            newVal = newVal.substring(0, dstart) + source.toString().substring(start, end) + newVal.substring(dstart)
            val matcher: Matcher = mPattern.matcher(newVal)

            when {
                !matcher.matches() -> {
                    numberValidatorInterface.incorrectValueEntered(minValue, maxValue)
                }
                newVal.contains("-") && minValue >= 0F -> {
                    numberValidatorInterface.incorrectValueEntered(minValue, maxValue)
                }
                newVal.isNullOrEmpty() && dest != null && dest.isEmpty() && newVal.length == 1 && minValue < 0f -> {
                    numberValidatorInterface.correctValueEntered()
                    return "-"
                }
                newVal.isNullOrEmpty() && newVal.length == 1 && minValue >= 0F -> {
                    numberValidatorInterface.incorrectValueEntered(minValue, maxValue)
                }
                else -> {
                    // Empty text counts as 0. A lone "." (or "-" when minValue is negative)
                    // matches the pattern but makes toFloat throw, which lands in the catch.
                    // Example: with range 0 to 300, "301" matches yet reports incorrect.
                    val inputTextToFloat = if (newVal.isNotEmpty()) newVal.toFloat() else 0f
                    if (inputTextToFloat < minValue || inputTextToFloat > maxValue) {
                        numberValidatorInterface.incorrectValueEntered(minValue, maxValue)
                    } else {
                        numberValidatorInterface.correctValueEntered()
                    }
                }
            }
        } catch (e: Exception){
            numberValidatorInterface.incorrectValueEntered(minValue, maxValue)

        }
        // Null keeps the edit as typed, so invalid text still shows and only the callback flags
        // it.
        return null
    }

}
