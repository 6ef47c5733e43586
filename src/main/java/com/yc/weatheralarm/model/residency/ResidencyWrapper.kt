/*
 * Gson envelope that nests an UpdatedResidency under the "residency" key; a Residency is converted
 * first.
 */
package com.yc.weatheralarm.model.residency

import com.google.gson.annotations.SerializedName

data class ResidencyWrapper(
    @SerializedName("residency") val residency: UpdatedResidency
) {
    constructor(res: Residency) : this(res.toUpdatedResidency())
}
