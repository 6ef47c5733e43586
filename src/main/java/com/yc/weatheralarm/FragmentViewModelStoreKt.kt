package com.yc.weatheralarm

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * The [ViewModelStore] of the activity containing this fragment, which allows the application
 * to share viewModel instances between its fragments. [expression] names the value in the
 * failure message.
 */
fun Fragment.requireViewModelStore(expression: String) : ViewModelStore =
    checkNotNull(requireActivity().viewModelStore) { expression }
