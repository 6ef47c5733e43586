package com.yc.weatheralarm

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * The [ViewModelStore] of the activity containing this fragment, which allows the application
 * to share viewModel instances between its fragments.
 */
fun Fragment.requireViewModelStore() : ViewModelStore = requireActivity().viewModelStore
