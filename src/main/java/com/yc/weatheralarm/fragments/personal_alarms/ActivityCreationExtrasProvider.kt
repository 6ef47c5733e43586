/*
 * Lazily supplies the CreationExtras for view model creation. A producer passed in takes priority,
 * and only when none was given does it ask the fragment for its default extras.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

import com.yc.weatheralarm.requireDefaultViewModelCreationExtras

class ActivityCreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val thisActivityViewModels: Fragment) : () -> CreationExtras {
    /**
     * The producer is called again on every invoke, so no extras are cached here.
     */
    override fun invoke(): CreationExtras {
        // Falls back to the activity's default extras when no producer is given
        return extrasProducer?.invoke()
            ?: thisActivityViewModels.requireDefaultViewModelCreationExtras("requireActivity().defaultViewModelCreationExtras")
    }
}
