/*
 * Builds a canton's insurance claim link. It uses a Topax URL when remote config has a Topax id
 * for the canton, and otherwise the canton's configured insurance URL.
 */
@file:JvmName("KGSponsorKt")

package com.yc.weatheralarm.sponsor.model

import com.yc.weatheralarm.application.RemoteConfig

fun KGSponsor.getInsuranceClaimUrl(address: String? = null): String {
    val topaxKantonId = KGSponsor.getTopaxKantonId(canton)

    if (!topaxKantonId.isNullOrEmpty()) {
        val createdUrl = KGSponsor.createTopaxKantonUrl(topaxKantonId, address)
        if (createdUrl.isNotEmpty()) {
            return createdUrl
        }
    }

    return RemoteConfig.getString("canton_${canton}_insurance_url")
}
