/*
 * Supplies the host activity's view-model store, so view models resolved through it live at
 * activity scope.
 */
package com.yc.weatheralarm.fragments.map

import androidx.fragment.app.Fragment

class ActivityViewModelStoreProducer(val fragment: Fragment) : () -> androidx.lifecycle.ViewModelStore {

    override fun invoke(): androidx.lifecycle.ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
