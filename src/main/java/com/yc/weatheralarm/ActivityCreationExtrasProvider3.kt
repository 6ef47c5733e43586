/*
 * Supplies CreationExtras on demand: the optional producer's result is used when available, and
 * the Fragment's default extras are used otherwise.
 */
package com.yc.weatheralarm

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider3(
    private val extrasProducer: Function0<CreationExtras>?,
    private val f: Fragment,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        var extras: Any? =
            extrasProducer?.invoke()
        // This covers both a missing producer and a producer that returned null.
        if (extras == null) {
            extras = f.requireDefaultViewModelCreationExtras(
                "requireActivity().defaultViewModelCreationExtras"
            )
        }
        return extras as CreationExtras
    }
}
