package com.yc.weatheralarm.fragments.map

import viewmodel.CreationExtras
import androidx.fragment.app.Fragment

class ActivityCreationExtrasProducer(val extrasProducer: (() -> viewmodel.CreationExtras?)?, val fragment: Fragment) : () -> viewmodel.CreationExtras {

    /**
     * Given extras take priority; the activity's defaults apply only when the producer is absent
     * or returns null.
     */
    override fun invoke(): viewmodel.CreationExtras {
        return extrasProducer?.invoke() ?:
        fragment.requireActivity().defaultViewModelCreationExtras
    }

}
