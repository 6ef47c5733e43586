/*
 * Each subscription runs beforeEmit with the observer, then sends createText's result, cast to T,
 * as one onNext; subscribeActual itself calls no onComplete.
 */
package app.rx

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Observable

abstract class TextObservable<T : Any> : Observable<T>() {

    final override fun subscribeActual(observer: Observer<in T>) {
        beforeEmit(observer)
        @Suppress("UNCHECKED_CAST")
        observer.onNext(createText() as T)
    }

    abstract fun createText(): CharSequence

    abstract fun beforeEmit(observer: Observer<in T>)
}
