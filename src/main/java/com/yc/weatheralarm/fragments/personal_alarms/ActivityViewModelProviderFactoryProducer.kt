/*
 * Function object that returns the view-model factory of the activity hosting the given fragment.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelProviderFactoryProducer(
    val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // This is read on every call and throws when the fragment is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
