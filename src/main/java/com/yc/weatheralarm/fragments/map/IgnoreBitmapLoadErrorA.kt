/*
 * Error callback that accepts any Throwable and ignores it.
 */
package com.yc.weatheralarm.fragments.map

object IgnoreBitmapLoadErrorA : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {}
}
