/*
 * Wraps a deferred action in a Runnable whose behaviour is chosen by type. Type 0 passes view to
 * FloatButtonListeners.onBoolean. Any other type casts view to ComponentActivity and calls its
 * back-press accessor.
 */
package com.yc.weatheralarm.fragments.detail.location.helpers

import androidx.activity.ComponentActivity

/**
 * view must match type when run() executes, because a mismatch fails the cast with
 * ClassCastException.
 */
class ActivityRunnable(val type: Int, val view: Any) : Runnable {
    override fun run() {
        when (type) {
            TYPE_FLOAT_BUTTON_LISTENERS -> {
                FloatButtonListeners.onBoolean(view as FloatButtonListeners)
            }
            else -> {
                (view as ComponentActivity).run {
                    try {
                        ComponentActivity.`access$onBackPressed$s1027565324`(this)
                    } catch (e: IllegalStateException) {
                        // Only these exact messages are swallowed, and any other
                        // IllegalStateException or NullPointerException is rethrown to the caller.
                        if (e.message == "Can not perform this action after onSaveInstanceState") {
                            // Just ignore this error
                        } else {
                            throw e
                        }
                    } catch (e: NullPointerException) {
                        if (e.message == "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                            // Just ignore this error
                        } else {
                            throw e
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TYPE_FLOAT_BUTTON_LISTENERS = 0
    }
}
