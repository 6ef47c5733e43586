package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.Resource
import hq.a_2
import mm.o_2
import nk.b_2
import nk.c_2
import nk.d_2

/**
 * Feeds string values into guardedFunction one at a time, skipping empty strings and consecutive
 * repeats.
 */
class StringDispatcher<T : Any>(guardedFunction: (String) -> o_2<Resource<T>>) {
    private val valueRelay: c_2<String> by lazy { d_2(b_2<String>()) }
    private val compositeDisposable: nm.b_2 = nm.b_2()

    init {
        a_2.a.d("Created $guardedFunction dispatcher")
        compositeDisposable.r(
                valueRelay
                        .filter { it.isNotEmpty() }
                        .distinctUntilChanged()
                        .doOnNext {
                            a_2.a.d("Processing value $it for function $guardedFunction")
                        }
                        .flatMap {
                            a_2.a.d("Invoking function $guardedFunction")
                            // Errors from guardedFunction become an error resource, so one failing
                            // call does not end the relay stream and later values still get
                            // processed.
                            guardedFunction(it).onErrorResumeNext {
                                o_2.just(Resource.error("Runtime error for function $guardedFunction: $it", null))
                            }
                        }
                        .subscribe(
                                {
                                    a_2.a.d("Dispatching of $guardedFunction result: $it")
                                },
                                {
                                    a_2.a.e(it)
                                },
                                {
                                    a_2.a.d("Dispatching of $guardedFunction completed")
                                }
                        )
        )
    }

    /**
     * Empty values and a value equal to the previous one are ignored.
     */
    fun consume(value: String) {
        valueRelay.accept(value)
    }
}
