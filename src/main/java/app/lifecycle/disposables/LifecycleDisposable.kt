/*
 * Subscription holder that delegates every Disposer call to a CompositeDisposable. It observes the
 * given lifecycle and disposes its contents on any listed event.
 */
package app.lifecycle.disposables

import androidx.lifecycle.Lifecycle
import io.reactivex.rxjava3.disposables.Disposable

public class LifecycleDisposable(
    lifecycle: Lifecycle,
    vararg events: Lifecycle.Event,
) : Disposer {

    private val disposables = CompositeDisposable()

    init {
        // addObserver can deliver catch-up events at once, so disposables must already be set
        // above this block.
        lifecycle.addObserver(LifecycleDisposeObserver(events, owner = this))
    }

    override fun dispose() = disposables.dispose()

    override fun isDisposed(): Boolean = disposables.isDisposed()

    override fun add(disposable: Disposable) = disposables.add(disposable)
}
