/*
 * Defines a mutable list of Tip objects; every override simply passes through to ArrayList.
 */
package com.yc.weatheralarm.model.prevention_tips

import java.util.ArrayList

/**
 * Being a named class, it can be passed as PreventionTips::class.java to the asset loader in
 * PreventionTipsHolder.
 */
class PreventionTips: ArrayList<Tip>() {
    @Suppress("BooleanMethodIsAlwaysInverted")
    override fun contains(element: Tip): Boolean = super.contains(element)

    override val size: Int
        get() = super.size

    @Suppress("RedundantOverride")
    override fun remove(element: Tip): Boolean = super.remove(element)

    override fun indexOf(element: Tip): Int = super.indexOf(element)

    override fun lastIndexOf(element: Tip): Int = super.lastIndexOf(element)

    override fun removeAt(index: Int): Tip = super.removeAt(index)
}
