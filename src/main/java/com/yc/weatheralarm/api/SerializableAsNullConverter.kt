/*
 * Gson factory that, for classes with fields marked both NotSerializeNull and SerializeNull,
 * writes JSON in which those fields keep explicit nulls, while null members named after the
 * class's other declared fields are removed. create inspects the annotations once per type and
 * returns null when no such field exists, so Gson falls back to its other factories. Otherwise the
 * returned adapter reads through the next delegate unchanged. On write it builds the delegate's
 * JSON tree, prunes those nulls, then writes the tree with null serialization forced on.
 */
package com.yc.weatheralarm.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Field

class SerializableAsNullConverter : TypeAdapterFactory {
    /**
     * Uses the SerializedName value when present, so the result matches the JSON key; otherwise it
     * uses the declared field name.
     */
    private fun serializedName(field: Field): String {
        val annotation = field.declaredAnnotations.filterIsInstance<SerializedName>().firstOrNull()
        return annotation?.value ?: field.name
    }

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val defFields = type.rawType.declaredFields
        val specialFields: List<Field> = defFields.filter { it.declaredAnnotations.filter { it is NotSerializeNull }.isNotEmpty() }
        val nullFields = specialFields.filter { it.declaredAnnotations.filter { it is SerializeNull }.isNotEmpty() }
        // Keys of fields carrying both annotations; nulls under these keys are kept in the output.
        val toDelField = nullFields.map(this::serializedName)
        // Names of all fields whose null values are dropped from the output
        val nonNullableFields = defFields.map(this::serializedName) - toDelField
        return if (toDelField.isEmpty())
            null
        else
            object : TypeAdapter<T>() {
                private val delegateAdapter = gson.getDelegateAdapter(this@SerializableAsNullConverter, type)
                private val elementAdapter = gson.getAdapter(TypeToken.get(JsonElement::class.java))

                override fun read(reader: JsonReader): T? {
                    return delegateAdapter.read(reader)
                }

                override fun write(writer: JsonWriter, value: T) {
                    if (value == null) { writer.nullValue(); return }
                    val obj = delegateAdapter.toJsonTree(value).asJsonObject
                    val removingJsonObject = nonNullableFields.filter { (obj.get(it) is JsonNull) }
                    removingJsonObject.forEach { obj.remove(it) }
                    // Forces nulls on so the kept fields are written even if the writer was set to
                    // skip nulls, then restores the caller's setting afterwards.
                    val oldLenient = writer.serializeNulls
                    writer.setSerializeNulls(true)
                    elementAdapter.write(writer, obj)
                    writer.setSerializeNulls(oldLenient);
                }
            }
    }
}
