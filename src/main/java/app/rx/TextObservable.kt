package app.rx

import rx.Observer
import rx.RxObservable

abstract class TextObservable<T> : RxObservable<T>() {

    final override fun subscribeActual(observer: Observer<in T>) {
        // Runs before the single onNext, which is the only emission.
        beforeEmit(observer)
        @Suppress("UNCHECKED_CAST")
        observer.onNext(createText() as T)
    }

    abstract fun createText(): CharSequence

    abstract fun beforeEmit(observer: Observer<in T>)
}
