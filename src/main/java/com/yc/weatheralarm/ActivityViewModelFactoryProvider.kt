/*
 * Supplies a ViewModelProvider.Factory that is fetched from the Fragment on every invoke and never
 * cached, so each lookup happens at call time.
 */
package com.yc.weatheralarm

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val f: Fragment,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return f.requireDefaultViewModelProviderFactory(
            "requireActivity().defaultViewModelProviderFactory"
        )
    }
}
