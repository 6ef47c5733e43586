/*
 * Produces CreationExtras on demand: the optional extrasProducer is asked first, and only a
 * missing producer or a null result from it falls back to the fragment's
 * requireDefaultViewModelCreationExtras call.
 */
package com.yc.weatheralarm.fragments.map

import androidx.fragment.app.Fragment

import com.yc.weatheralarm.requireDefaultViewModelCreationExtras

import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityCreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireDefaultViewModelCreationExtras(
            "requireActivity().defaultViewModelCreationExtras"
        )
    }
}
