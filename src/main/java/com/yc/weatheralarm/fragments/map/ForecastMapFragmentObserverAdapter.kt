/*
 * Lets a plain function act as a LiveData Observer by invoking it with each changed value. equals
 * and hashCode rely on the wrapped function, so two wrappers of one function count as equal.
 */
package com.yc.weatheralarm.fragments.map

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ForecastMapFragmentObserverAdapter(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>,
    FunctionAdapter {
    override fun equals(other: Any?): Boolean = if (other is Observer<*> && other is FunctionAdapter) {
        functionDelegate == other.functionDelegate
    } else {
        false
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(o: Any?) {
        function.invoke(o)
    }
}
