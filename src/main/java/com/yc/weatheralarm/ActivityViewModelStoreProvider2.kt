/*
 * Supplies a ViewModelStore that is fetched from the Fragment anew on each invoke, not once at
 * construction.
 */
package com.yc.weatheralarm

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider2(
    private val f: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return f.requireViewModelStore(
            "requireActivity().viewModelStore"
        )
    }
}
