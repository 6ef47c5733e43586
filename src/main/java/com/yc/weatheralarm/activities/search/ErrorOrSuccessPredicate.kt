/*
 * Accepts a resource only when its status is error or success, so every other status is filtered
 * out.
 */
package com.yc.weatheralarm.activities.search

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.WOEvent
import io.reactivex.rxjava3.functions.Predicate

internal object ErrorOrSuccessPredicate : Predicate<Resource<WOEvent>> {
    override fun test(it: Resource<WOEvent>): Boolean = it.status.isError || it.status.isSuccess
}
