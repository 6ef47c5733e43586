/*
 * Describes an address by postal code, street and city, and derives a combined zip-and-city label.
 */
package com.yc.weatheralarm.model

interface AddressHolder {
    val postalCode: Int
    val streetAddress: String
    val cityLocation: String

    /**
     * For example, 8001 and "Zürich" give "8001 Zürich", but an empty string results if isValidZip
     * fails or the city is blank.
     */
    val zipCodeAndCity: String get() =
        if (postalCode.isValidZip() && cityLocation.isNotBlank()) {
            postalCode.toString() + " " + cityLocation
        } else {
            ""
        }
}
