/*
 * Wraps a deferred action in a Runnable chosen by type. Type 0 passes view to
 * DetailViewsHelper.loadAdMobBanner. Any other type casts view to ComponentActivity.f_2 and works
 * on its d field.
 */
package com.yc.weatheralarm.fragments.detail.location.helpers

import androidx.activity.ComponentActivity

class ViewRunnable(val type: Int, val view: Any) : Runnable {
    override fun run() {
        when (type) {
            TYPE_DETAIL_VIEWS_HELPER -> {
                DetailViewsHelper.loadAdMobBanner(view as DetailViewsHelper)
            }
            else -> { // Run the pending runnable once and clear it
                (view as ComponentActivity.f_2).run {
                    // When d is null nothing happens. Setting d to null afterwards keeps a later
                    // run() from repeating the same action.
                    d?.let { pending ->
                        pending.run()
                        d = null
                    }
                }
            }
        }
    }

    companion object {
        private const val TYPE_DETAIL_VIEWS_HELPER = 0
    }
}
