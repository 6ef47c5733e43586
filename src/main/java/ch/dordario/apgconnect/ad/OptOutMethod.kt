/*
 * Gives each opt-out way a fixed number, so stored values do not depend on the order of the
 * entries.
 */
package ch.dordario.apgconnect.ad

/**
 * How the user opts out of ad tracking; [serverValue] is the value stored under APG_AD_OPT_OUT_METHOD.
 */
enum class OptOutMethod(val serverValue: Int) {
    OPERATING_SYSTEM(0),
    MANUAL(1)
}
