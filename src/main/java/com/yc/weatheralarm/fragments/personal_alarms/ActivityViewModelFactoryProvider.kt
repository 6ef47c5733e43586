/*
 * Serves as the factory lambda for view model creation. It returns the default
 * ViewModelProvider.Factory that FragmentViewModelFactories resolves for the wrapped fragment.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import viewmodels.FragmentViewModelFactories

class ActivityViewModelFactoryProvider(private val thisActivityViewModels: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The factory is resolved again on each invoke rather than once at construction.
        return FragmentViewModelFactories.requireDefaultViewModelProviderFactory(
            thisActivityViewModels,
            "requireActivity().defaultViewModelProviderFactory"
        )
    }
}
