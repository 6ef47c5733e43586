package com.yc.weatheralarm.model.residency

import json.JsonFieldName

data class ResidencyWrapper(
    @JsonFieldName("residency") val residency: UpdatedResidency
) {
    /**
     * Lets a Residency be wrapped directly by converting it to UpdatedResidency.
     */
    constructor(res: Residency) : this(res.toUpdatedResidency())
}
