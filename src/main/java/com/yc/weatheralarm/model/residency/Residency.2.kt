package com.yc.weatheralarm.model.residency

import com.yc.weatheralarm.model.AddressHolder

fun Residency.rewriteAddressFieldsFromAddressHolder(
    addressHolder: AddressHolder
): Residency {
    // Only the city, postal code and street change; every other field is kept from this residency.
    return this.copy(
        cityLocation = addressHolder.cityLocation,
        postalCode = addressHolder.postalCode,
        streetAddress = addressHolder.streetAddress
    )
}
