/*
 * Predicate that is true for any Residency whose residencyId equals the captured residency's,
 * whatever its other fields.
 */
package com.yc.weatheralarm.repository

import com.yc.weatheralarm.model.residency.Residency

class RemoveResidencyLocallyLambda(private val residency: Residency) : (Residency) -> Boolean {
    override operator fun invoke(res: Residency): Boolean {
        return res.residencyId == residency.residencyId
    }
}
