/*
 * Supplies view-model creation extras, using the given producer's non-null result and otherwise
 * falling back to the host activity's default extras.
 */
package com.yc.weatheralarm.fragments.map

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.fragment.app.Fragment

class ActivityCreationExtrasProducer(val extrasProducer: (() -> CreationExtras?)?, val fragment: Fragment) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?:
        fragment.requireActivity().defaultViewModelCreationExtras
    }

}
