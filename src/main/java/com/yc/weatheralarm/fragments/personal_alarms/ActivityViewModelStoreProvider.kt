/*
 * Supplies the ViewModelStore that holds the view models, looking it up through the wrapped
 * fragment on each call instead of capturing it ahead of time.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

import com.yc.weatheralarm.requireViewModelStore

class ActivityViewModelStoreProvider(private val thisActivityViewModels: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return thisActivityViewModels.requireViewModelStore("requireActivity().viewModelStore")
    }
}
