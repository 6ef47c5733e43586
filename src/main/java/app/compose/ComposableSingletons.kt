/*
 * Holds eight lambdas, each built once by b_2 with its own integer key and false, and taking a
 * composer l_2 and a changed bit mask. Six take no other input: they pass changed bits to
 * composer.C and call composer.w when C returns false. composableLambda5 and composableLambda8
 * have identical bodies: they also take a g5_2 text, fold it into the mask, and then call either
 * f5_2.b or composer.w.
 */
package app.compose

import androidx.compose.runtime.l_2
import e1.b_2
import app.compose.f5_2
import app.compose.g5_2

internal object ComposableSingletons {

    val composableLambda1 = b_2(
        10046167,
        false
    ) { composer: l_2, changed: Int ->
        if (!composer.C(changed and 1, (changed and 3) != 2)) {
            composer.w()
        }
    }

    val composableLambda2 = b_2(
        -900670499,
        false
    ) { composer: l_2, changed: Int ->
        if (!composer.C(changed and 1, (changed and 3) != 2)) {
            composer.w()
        }
    }

    val composableLambda3 = b_2(
        2069405901,
        false
    ) { composer: l_2, changed: Int ->
        if (!composer.C(changed and 1, (changed and 3) != 2)) {
            composer.w()
        }
    }

    val composableLambda4 = b_2(
        -231850563,
        false
    ) { composer: l_2, changed: Int ->
        if (!composer.C(changed and 1, (changed and 3) != 2)) {
            composer.w()
        }
    }

    val composableLambda5 = b_2(
        2086581188,
        false
    ) { text: g5_2, composer: l_2, changed: Int ->
        var dirty = changed
        // Bits 1 and 2 are filled in only when the caller left both clear: 4 when K(text) is true,
        // otherwise 2.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.K(text)) 4 else 2
        }
        // For example, changed 0 with K true gives dirty 4, and 4 and 0x13 is 0, so true is
        // passed. A mask of 18 gives false and leads to w.
        if (composer.C(dirty and 1, (dirty and 0x13) != 18)) {
            // Only bits 1 to 3 of the mask are forwarded, so for dirty 4 the value passed is 4.
            f5_2.b(text, null, null, composer, dirty and 0xe)
        } else {
            composer.w()
        }
    }

    val composableLambda6 = b_2(
        -212732681,
        false
    ) { composer: l_2, changed: Int ->
        if (!composer.C(changed and 1, (changed and 3) != 2)) {
            composer.w()
        }
    }

    val composableLambda7 = b_2(
        20777959,
        false
    ) { composer: l_2, changed: Int ->
        if (!composer.C(changed and 1, (changed and 3) != 2)) {
            composer.w()
        }
    }

    val composableLambda8 = b_2(
        -147687984,
        false
    ) { text: g5_2, composer: l_2, changed: Int ->
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.K(text)) 4 else 2
        }
        if (composer.C(dirty and 1, (dirty and 0x13) != 18)) {
            f5_2.b(text, null, null, composer, dirty and 0xe)
        } else {
            composer.w()
        }
    }
}
