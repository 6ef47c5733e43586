package com.yc.weatheralarm

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * The default [ViewModelProvider.Factory] of the activity containing this fragment, matching the
 * activity-scoped store. [expression] names the value in the failure message.
 */
fun Fragment.requireDefaultViewModelProviderFactory(expression: String): ViewModelProvider.Factory =
    checkNotNull(requireActivity().defaultViewModelProviderFactory) { expression }
