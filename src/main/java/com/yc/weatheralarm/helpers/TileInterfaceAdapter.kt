/*
 * Serializes a value of any type as an object that holds its runtime class name under CLASSNAME
 * and its own serialized form under DATA. Deserializing reverses this: it loads that class by name
 * and decodes DATA as that class. A Gson field declared with an interface or abstract type can
 * therefore round-trip to the concrete class that was written.
 */
package com.yc.weatheralarm.helpers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class TileInterfaceAdapter : JsonDeserializer<Any>, JsonSerializer<Any> {

    private fun getObjectClass(className: String): Class<*> {
        try {
            return Class.forName(className)
        } catch (e: ClassNotFoundException) {
            // An unknown class name is raised as a JsonParseException that carries the lookup
            // failure's message.
            throw JsonParseException(e.message)
        }

    }

    @Throws(JsonParseException::class)
    override fun deserialize(
        jsonElement: JsonElement, type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): Any {
        val jsonObject = jsonElement.asJsonObject
        // The input must be a JSON object whose CLASSNAME member is a JSON primitive; any other
        // shape fails on these casts.
        val className = (jsonObject.get(CLASSNAME) as JsonPrimitive).asString
        val clz = getObjectClass(className!!)
        val data = jsonObject.get(DATA)
        return jsonDeserializationContext.deserialize<Any>(data, clz)
    }

    override fun serialize(
        jsonElement: Any, type: Type,
        jsonSerializationContext: JsonSerializationContext
    ): JsonElement {
        val jsonObject = JsonObject()
        // The runtime class is recorded, not the declared type, so deserialize can rebuild the
        // concrete object.
        jsonObject.addProperty(CLASSNAME, jsonElement.javaClass.name)
        jsonObject.add(DATA, jsonSerializationContext.serialize(jsonElement))
        return jsonObject
    }

    companion object {
        const val CLASSNAME = "CLASSNAME"
        const val DATA = "DATA"
    }

}
