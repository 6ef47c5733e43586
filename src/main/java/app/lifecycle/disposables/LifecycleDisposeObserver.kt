/*
 * Lifecycle observer that calls dispose on its owner when a delivered event is listed. Each repeat
 * clears subscriptions added since.
 */
package app.lifecycle.disposables

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleDisposeObserver(
    private val events: Array<out Lifecycle.Event>,
    private val owner: LifecycleDisposable,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (events.contains(event)) {
            owner.dispose()
        }
    }
}
