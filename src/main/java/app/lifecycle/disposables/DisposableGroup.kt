/*
 * Bundles six disposers, one per lifecycle event, so a caller can pick the one whose event should
 * end its subscriptions.
 */
package app.lifecycle.disposables

/**
 * One disposer for each lifecycle event of a lifecycle, each disposing its subscriptions when
 * its event arrives.
 */
public class DisposableGroup(
    public val onCreate: Disposer,
    public val onStart: Disposer,
    public val onResume: Disposer,
    public val onPause: Disposer,
    public val onStop: Disposer,
    public val onDestroy: Disposer,
) {
    /**
     * The empty companion lets extension functions be declared on DisposableGroup.Companion.
     */
    public companion object
}
