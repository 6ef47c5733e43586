/*
 * Gives the profile code several names for lifecycle-bound disposers. All but resumeScope return
 * the owner's single cached ON_DESTROY disposer; resumeScope builds a new, uncached ON_PAUSE
 * disposer on every call.
 */
package app.profile.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.disposables.Disposer
import app.lifecycle.disposables.LifecycleDisposable
import app.lifecycle.disposables.lifecycleDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** Disposes its subscriptions when [owner] is destroyed. */
fun activityScope(owner: LifecycleOwner): Disposer = owner.lifecycleDisposable()

/** Disposes its subscriptions when [owner] pauses, for subscriptions made in onResume. */
fun resumeScope(owner: LifecycleOwner): Disposer = LifecycleDisposable(owner.lifecycle, Lifecycle.Event.ON_PAUSE)

/**
 * Returns the same disposer as activityScope, lifecycleDisposables and lifecycleEvents.
 */
fun lifecycleScopeOf(owner: LifecycleOwner): Disposer = owner.lifecycleDisposable()

/** The ON_DESTROY disposer of this owner. */
fun LifecycleOwner.lifecycleDisposables(): Disposer = lifecycleDisposable()

/**
 * A getter, so each read goes through the cache rather than storing a disposer.
 */
val LifecycleOwner.lifecycleEvents: Disposer
    get() = lifecycleDisposable()

/** Hands [disposable] to [disposer]. */
fun bindDisposable(disposable: Disposable, disposer: Disposer) {
    disposer.add(disposable)
}

/**
 * addDisposable, addToLifecycle and disposeBy only add, like bindDisposable. They return Unit, so
 * unlike addTo they cannot continue a chain.
 */
fun addDisposable(disposable: Disposable, disposer: Disposer) {
    disposer.add(disposable)
}

fun Disposable.addToLifecycle(disposer: Disposer) {
    disposer.add(this)
}

fun Disposable.disposeBy(disposer: Disposer) {
    disposer.add(this)
}
