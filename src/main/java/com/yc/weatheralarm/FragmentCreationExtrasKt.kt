package com.yc.weatheralarm

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The default [CreationExtras] of the activity containing this fragment. [expression] names the
 * value in the failure message.
 */
public fun Fragment.requireDefaultViewModelCreationExtras(expression: String): CreationExtras =
    checkNotNull(requireActivity().defaultViewModelCreationExtras) { expression }
