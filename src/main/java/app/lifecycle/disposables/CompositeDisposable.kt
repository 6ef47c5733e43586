/*
 * Keeps added RxJava subscriptions in a list guarded by listLock and disposes them in batches.
 * Each dispose is serialized by disposeLock, and listLock is held only while taking or restoring
 * the list.
 */
package app.lifecycle.disposables

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import io.reactivex.rxjava3.disposables.Disposable

internal class CompositeDisposable : Disposer {

    private val listLock = ReentrantLock()
    private val disposables = mutableListOf<Disposable>()
    /**
     * Makes overlapping dispose calls run one at a time, so one call's snapshot never races
     * another's.
     */
    private val disposeLock = ReentrantLock()

    // Disposes a snapshot of the held subscriptions and keeps those that still report not disposed.
    override fun dispose() {
        disposeLock.withLock {
            listLock.withLock {
                // The list is cleared inside listLock, but disposal runs after that lock is
                // released, so add is not blocked by slow dispose calls.
                disposables.toList().also { disposables.clear() }
            }.asSequence()
                .onEach { it.dispose() }
                .filterNot { it.isDisposed() }
                .toList()
                .also { disposableSequence ->
                    listLock.withLock {
                        // Survivors go back alongside anything added during disposal.
                        disposables += disposableSequence
                    }
                }
        }
    }

    override fun isDisposed() : Boolean {
        // Always false, so this container keeps accepting adds after any number of dispose calls.
        return false
    }

    override fun add(disposable: Disposable) =
        listLock.withLock {
            disposables += disposable
        }
}
