/*
 * Exposes a fragment's arguments as a () -> Bundle function that reads them on each call and
 * throws IllegalStateException when they are null.
 */
package com.yc.weatheralarm

import android.os.Bundle
import androidx.fragment.app.Fragment

class PersonalAlarmsTemplateCriteriaSceneFragmentArgumentsBundle(
    private val fragment: Fragment
) : () -> Bundle {
    override operator fun invoke(): Bundle {
        val result = fragment.arguments

        return if (result != null) {
            result
        } else {
            throw IllegalStateException("Fragment $fragment has null arguments")
        }
    }
}
