/*
 * The common type that the lifecycle-bound helpers return; callers register subscriptions through
 * add.
 */
package app.lifecycle.disposables

import io.reactivex.rxjava3.disposables.Disposable

/**
 * Holds disposables and disposes them together. Unlike a plain Disposable it can be disposed
 * again and again: after [dispose] it keeps accepting new disposables.
 */
public interface Disposer : Disposable {
    public fun add(disposable: Disposable)
}
