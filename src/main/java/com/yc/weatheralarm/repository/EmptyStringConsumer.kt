/*
 * Consumer that ignores every string it receives.
 */
package com.yc.weatheralarm.repository

import io.reactivex.rxjava3.functions.Consumer

internal object EmptyStringConsumer : Consumer<String> {
    override fun accept(it: String) {}
}
