/*
 * Adapts a Kotlin function to a LiveData Observer, passes each changed value to it and ignores its
 * nullable result. Hash and equality both follow the wrapped function, so two wrappers around one
 * function match.
 */
package app.profile.handlers

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataFunctionObserver(val function: (Any?) -> Unit?) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()
}
