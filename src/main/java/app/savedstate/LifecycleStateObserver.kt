/*
 * Mirrors lifecycle events into the registry's started flag: ON_START sets it true, ON_STOP sets
 * it false, and every other event leaves it unchanged.
 */
package app.savedstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleStateObserver(
    private val owner: SavedStateRegistry
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        if (event === Lifecycle.Event.ON_START) {
            owner.started = true
        } else if (event === Lifecycle.Event.ON_STOP) {
            owner.started = false
        }
    }
}
