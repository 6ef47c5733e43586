/*
 * Hands out lifecycle-bound Disposers: one cached ON_DESTROY disposer per Lifecycle, reachable
 * from a Lifecycle, from a LifecycleOwner, or from Java as
 * LifecycleDisposables.lifecycleDisposableOf. addTo registers a disposable and returns it, so it
 * can close a subscribe chain.
 */
@file:JvmName("LifecycleDisposables")

package app.lifecycle.disposables

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable
import java.util.WeakHashMap

// One ON_DESTROY disposer per lifecycle, so repeated lookups do not register new observers.
private val destroyDisposers = WeakHashMap<Lifecycle, Disposer>()

/**
 * The disposer of [lifecycle] that disposes its subscriptions when the lifecycle reaches
 * ON_DESTROY. The first lookup for a lifecycle registers an observer, so it must run on the main
 * thread.
 */
public fun viewLifecycleDisposable(lifecycle: Lifecycle): Disposer =
    synchronized(destroyDisposers) {
        // Lookup and creation share one lock, so concurrent first calls for the same lifecycle
        // still get one disposer. The weak keys let an entry go once its Lifecycle is otherwise
        // unreachable.
        destroyDisposers.getOrPut(lifecycle) {
            LifecycleDisposable(lifecycle, Lifecycle.Event.ON_DESTROY)
        }
    }

/**
 * The ON_DESTROY disposer of this owner's lifecycle.
 */
public fun LifecycleOwner.lifecycleDisposable(): Disposer = viewLifecycleDisposable(lifecycle)

/**
 * The ON_DESTROY disposer of [owner]'s lifecycle.
 */
@JvmName("lifecycleDisposableOf")
public fun lifecycleDisposable(owner: LifecycleOwner): Disposer = owner.lifecycleDisposable()

/**
 * Hands this disposable to [disposer], which disposes it on its event.
 */
public fun <T : Disposable> T.addTo(disposer: Disposer): T = apply { disposer.add(this) }
