/*
 * Builds a DisposableGroup of six LifecycleDisposable objects on one lifecycle, one for each event
 * from ON_CREATE to ON_DESTROY.
 */
package app.lifecycle.disposables

import androidx.lifecycle.Lifecycle

public fun DisposableGroup.Companion.disposeOnAllEvents(lifecycle: Lifecycle): DisposableGroup = DisposableGroup(
    LifecycleDisposable(lifecycle, Lifecycle.Event.ON_CREATE),
    LifecycleDisposable(lifecycle, Lifecycle.Event.ON_START),
    LifecycleDisposable(lifecycle, Lifecycle.Event.ON_RESUME),
    LifecycleDisposable(lifecycle, Lifecycle.Event.ON_PAUSE),
    LifecycleDisposable(lifecycle, Lifecycle.Event.ON_STOP),
    LifecycleDisposable(lifecycle, Lifecycle.Event.ON_DESTROY),
)
