package app.compose

import app.compose.g0_2

/**
 * Returns [g0_2.l] when it is set. Otherwise starts from [g0_2.g] and, if the current
 * position is known and differs from the position of that value, takes the value
 * found in the direction of the current position.
 */
internal class SpringValueSupplier(
    private val stateSource: g0_2<Any?>,
) : () -> Any? {

    override fun invoke() = stateSource.run {
        var value: Any? = l.value
        if (value == null) {
            val targetValue = j.l()
            // A NaN position counts as unknown, and then g.value is returned as is.
            if (!targetValue.isNaN()) {
                value = g.value
                val anchors = d()
                val immutableValue = anchors.d(value)
                // Equal or unknown positions keep g.value; otherwise the flag tells b which side
                // to search, and null keeps g.value.
                if (immutableValue != targetValue && !immutableValue.isNaN()) {
                    value = if (immutableValue < targetValue) {
                        anchors.b(targetValue, true)
                    } else {
                        anchors.b(targetValue, false)
                    } ?: value
                }
            } else {
                value = g.value
            }
        }
        value
    }
}
