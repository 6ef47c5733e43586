/*
 * Converts Address objects to and from a flat JSON object for Gson. It writes country code, postal
 * code, locality and the coordinates under fixed snake_case keys, and reads them back into a fresh
 * empty address.
 */
package com.yc.weatheralarm.helpers

import android.location.Address

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.yc.weatheralarm.model.createEmptyAddress

import timber.log.Timber

import java.lang.reflect.Type

/**
 * Class is responsible for serializing/deserializing Address object.
 */
class AddressSerializer : JsonSerializer<Address>, JsonDeserializer<Address> {

    /**
     * Key names shared by serialize and deserialize; renaming one makes stored JSON unreadable for
     * that field.
     */
    private companion object {
        private const val ADDRESS_COUNTRY_CODE = "country_code"
        private const val ADDRESS_POSTAL_CODE = "postal_code"
        private const val ADDRESS_LOCALITY = "locality"
        private const val ADDRESS_LATITUDE = "latitude"
        private const val ADDRESS_LONGITUDE = "longitude"
    }

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Address {
        // Throws if the element is not a JSON object, before the try block can catch it.
        val jsonObject = json.asJsonObject
        val address = createEmptyAddress()

        try {
            // A missing key (a null field is not written) keeps the empty address's value for that
            // field.
            address.countryCode = jsonObject[ADDRESS_COUNTRY_CODE]?.asString
            address.postalCode = jsonObject[ADDRESS_POSTAL_CODE]?.asString
            address.locality = jsonObject[ADDRESS_LOCALITY]?.asString
            jsonObject[ADDRESS_LATITUDE]?.let { address.latitude = it.asDouble }
            jsonObject[ADDRESS_LONGITUDE]?.let { address.longitude = it.asDouble }
        } catch (e: Exception) {
            // A bad value stops reading at that field; fields already set are kept and the partial
            // address is returned.
            Timber.e(e)
        }
        return address
    }

    /**
     * A null address yields null, so Gson writes JSON null for it.
     */
    override fun serialize(address: Address?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
        if (address != null) {
            val jsonObject = JsonObject()
            jsonObject.addProperty(ADDRESS_COUNTRY_CODE, address.countryCode)
            jsonObject.addProperty(ADDRESS_POSTAL_CODE, address.postalCode)
            jsonObject.addProperty(ADDRESS_LOCALITY, address.locality)
            // Latitude and longitude are written only when the address has them set.
            if (address.hasLatitude()) jsonObject.add(ADDRESS_LATITUDE, JsonPrimitive(address.latitude))
            if (address.hasLongitude()) jsonObject.add(ADDRESS_LONGITUDE, JsonPrimitive(address.longitude))
            return jsonObject
        }
        return null
    }
}
