package com.yc.weatheralarm.activities.search

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.WOEvent
import io.reactivex.rxjava3.functions.Predicate as p_2

/**
 * Lets only finished states through, so loading emissions never reach the event mapping.
 */
internal object ErrorOrSuccessPredicate : p_2<Resource<WOEvent>> {
    override fun test(it: Resource<WOEvent>): Boolean = it.status.isError || it.status.isSuccess
}
