/*
 * Feeds strings pushed through consume into guardedFunction, one call for each accepted value, and
 * subscribes to the results for logging only. Blank strings and any string equal to the one just
 * before it are dropped. A failure of one call turns into a Resource.error value, so it does not
 * end the stream for later values.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.Resource
import timber.log.Timber
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.Relay

class StringDispatcher<T : Any>(guardedFunction: (String) -> Observable<Resource<T>>) {
    /**
     * The relay is serialized, so accept calls made from different threads are delivered
     * downstream one at a time.
     */
    private val valueRelay: Relay<String> by lazy { PublishRelay.create<String>().toSerialized() }
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    init {
        Timber.d("Created $guardedFunction dispatcher")
        compositeDisposable.add(
                valueRelay
                        .filter { it.isNotEmpty() }
                        .distinctUntilChanged()
                        .doOnNext {
                            Timber.d("Processing value $it for function $guardedFunction")
                        }
                        .flatMap {
                            Timber.d("Invoking function $guardedFunction")
                            // Turning errors into a Resource here keeps the outer subscription
                            // alive, because an error that reached subscribe would end the relay
                            // chain for good.
                            guardedFunction(it).onErrorResumeNext {
                                Observable.just(Resource.error("Runtime error for function $guardedFunction: $it", null))
                            }
                        }
                        .subscribe(
                                {
                                    Timber.d("Dispatching of $guardedFunction result: $it")
                                },
                                {
                                    Timber.e(it)
                                },
                                {
                                    Timber.d("Dispatching of $guardedFunction completed")
                                }
                        )
        )
    }

    /**
     * This returns at once. Any result is seen only through the log lines in the subscriber above.
     */
    fun consume(value: String) {
        valueRelay.accept(value)
    }
}
