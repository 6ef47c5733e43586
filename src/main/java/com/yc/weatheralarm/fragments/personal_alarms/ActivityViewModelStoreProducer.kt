/*
 * Function object returning the hosting activity's view-model store, so view models resolved
 * through it live in that store.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(val fragment: Fragment) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
