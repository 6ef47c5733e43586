/*
 * Supplies a ViewModelStore on demand by calling the fragment extension requireViewModelStore with
 * a label that names requireActivity().viewModelStore as its source.
 */
package com.yc.weatheralarm.fragments.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

import com.yc.weatheralarm.requireViewModelStore

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireViewModelStore("requireActivity().viewModelStore")
    }
}
