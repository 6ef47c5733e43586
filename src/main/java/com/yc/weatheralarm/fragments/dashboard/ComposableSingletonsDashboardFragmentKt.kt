package com.yc.weatheralarm.fragments.dashboard

import com.yc.weatheralarm.fragments.dashboard.bottomsheet.CustomDragHandle_lgZ2HuY
import androidx.compose.runtime.l_2
import g0.n0_2

/**
 * Each lambda is built once when this object loads, and callers share that same instance.
 */
internal object `ComposableSingletons$DashboardFragmentKt` {
    // Drag handle shown at the top of the dashboard bottom sheet
    internal var lambda_1: Function2<l_2, Int, Unit> = e1.b_2(565908357, false, fun(composer: l_2, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.r()) {
            // Skipping keeps the drag handle already on screen instead of composing it again.
            composer.w()
        } else {
            CustomDragHandle_lgZ2HuY(null, 0.0f, 0.0f, null, 0L, composer, 0, 31)
        }
    })

    // Empty content slot
    internal var lambda_2: Function3<n0_2, l_2, Int, Unit> = e1.b_2(458688706, false, fun(it: n0_2, composer: l_2, changed: Int) {
        // There is no else branch, so this slot emits nothing whether or not the skip check
        // passes.
        if ((changed and 0x51) == 16 && composer.r()) {
            composer.w()
        }
    })
}
