package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.Resource
import io.reactivex.rxjava3.functions.Predicate

class PoiInfoFetchFilter(private val shouldFetch: Boolean) : Predicate<Resource<PoiInfo>> {
    override fun test(it: Resource<PoiInfo>): Boolean {
        // Forced or stale loads wait for success; otherwise only a loading placeholder (entity id 0) is skipped
        return when {
            // With a forced fetch, cached loading or error states are dropped even if they carry
            // data.
            shouldFetch || it.data?.isStaleData() == true -> it.status.isSuccess
            it.status.isLoading && it.data?.entityId == 0 -> false
            else -> true
        }
    }
}
