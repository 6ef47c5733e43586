/*
 * Lazily supplies the ViewModelProvider.Factory of the fragment's host activity: invoke hands the
 * fragment to a private helper that reads requireActivity().defaultViewModelProviderFactory.
 * Because requireActivity throws IllegalStateException when the fragment has no activity, invoke
 * must only run while the fragment is attached.
 */
package com.yc.weatheralarm.fragments.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelProviderFactoryProvider(private val fragment: Fragment) :
    Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return FragmentViewModelFactories.requireDefaultViewModelProviderFactory(
            fragment,
            "requireActivity().defaultViewModelProviderFactory"
        )
    }
}

// The check activityViewModels() runs for the activity's default factory.
private object FragmentViewModelFactories {
    fun requireDefaultViewModelProviderFactory(fragment: Fragment, @Suppress("UNUSED_PARAMETER") description: String): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
