package com.yc.weatheralarm

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The default [CreationExtras] of the activity containing this fragment.
 */
public val Fragment.requireDefaultViewModelCreationExtras : CreationExtras
    get() = requireActivity().defaultViewModelCreationExtras
