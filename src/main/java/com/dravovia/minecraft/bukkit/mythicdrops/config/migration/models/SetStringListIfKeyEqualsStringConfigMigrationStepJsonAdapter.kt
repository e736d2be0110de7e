/*
 * Converts SetStringListIfKeyEqualsStringConfigMigrationStep objects to and from a JSON object
 * with the string fields "key", "ifKey" and "ifValue" and a list-of-strings field "value".
 * fromJson walks the object and stores each field in a nullable local. It then calls the primary
 * constructor directly, so all four fields are required and none has a fallback default. toJson
 * writes the four fields in a fixed order: key, value, ifKey, ifValue.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.config.migration.models

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

class SetStringListIfKeyEqualsStringConfigMigrationStepJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetStringListIfKeyEqualsStringConfigMigrationStep>() {
    /**
     * Positions 0 to 3 match the when branches in fromJson, and any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value", "ifKey", "ifValue")

    /**
     * The three string fields, key, ifKey and ifValue, share this adapter for both reading and
     * writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "value"
    )

    override fun fromJson(reader: JsonReader): SetStringListIfKeyEqualsStringConfigMigrationStep {
        var key: String? = null
        var value: List<String>? = null
        var ifKey: String? = null
        var ifValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch rejects an explicit JSON null at once through unexpectedNull; if a
                // name appears twice, the later value replaces the earlier one.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> value = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "value_", "value", reader
                )
                2 -> ifKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ifKey", "ifKey", reader)
                3 -> ifValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ifValue", "ifValue", reader
                )
                -1 -> {
                    // Unrecognized names are consumed along with their values, so extra properties
                    // do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are checked in argument order, so an object that lacks both "key" and
        // "ifValue" reports "key".
        return SetStringListIfKeyEqualsStringConfigMigrationStep(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            value = value ?: throw Util.missingProperty("value_", "value", reader),
            ifKey = ifKey ?: throw Util.missingProperty("ifKey", "ifKey", reader),
            ifValue = ifValue ?: throw Util.missingProperty("ifValue", "ifValue", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SetStringListIfKeyEqualsStringConfigMigrationStep?) {
        // A null object is rejected instead of being written as JSON null; wrapping the adapter
        // with nullSafe() handles null before this method is reached.
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("value")
        listOfStringAdapter.toJson(writer, value.value)
        writer.name("ifKey")
        stringAdapter.toJson(writer, value.ifKey)
        writer.name("ifValue")
        stringAdapter.toJson(writer, value.ifValue)
        writer.endObject()
    }

    override fun toString(): String = buildString(71) {
        append("GeneratedJsonAdapter(").append("SetStringListIfKeyEqualsStringConfigMigrationStep").append(')')
    }
}
