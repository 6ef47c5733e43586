/*
 * Callback that passes q2_2.Closed to viewModel.a.d and, only when that returns true, hands scope
 * and a new z1_2 to g_2.b.
 */
package app.compose

import app.compose.p2_2
import app.compose.q2_2
import app.compose.z1_2
import vn.g_2
import vn.h0_2

internal class CloseStateLauncher(
    private val viewModel: p2_2,
    private val scope: h0_2,
) : () -> Boolean {

    override fun invoke(): Boolean {
        var reset: Boolean = viewModel.a.d(q2_2.Closed)
        if (reset) {
            g_2.b(
                scope,
                null,
                null,
                z1_2(viewModel, null),
                3
            )
        }
        // The result of d is overwritten here, so invoke returns true whether or not g_2.b ran.
        reset = true
        return reset
    }
}
