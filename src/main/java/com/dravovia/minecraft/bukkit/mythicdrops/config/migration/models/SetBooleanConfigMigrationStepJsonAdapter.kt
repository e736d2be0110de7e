/*
 * Converts SetBooleanConfigMigrationStep objects to and from JSON objects with a required string
 * under key and a required boolean under value. fromJson reads them in any order, skips unknown
 * names, and throws if either is missing or JSON null. toJson writes key, then value.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.config.migration.models

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

/**
 * JSON adapter for [SetBooleanConfigMigrationStep].
 */
class SetBooleanConfigMigrationStepJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetBooleanConfigMigrationStep>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "key")

    /**
     * This adapter is requested for the primitive boolean type, yet fromJson still guards its
     * result, so a null from it is rejected as unexpected.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "value")

    override fun toString(): String {
        // 51 is 21 for "GeneratedJsonAdapter(", 29 for "SetBooleanConfigMigrationStep" and 1 for
        // ')'.
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("SetBooleanConfigMigrationStep").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SetBooleanConfigMigrationStep {
        var key: String? = null
        // The error messages below report value_ as the property name and value as the JSON key.
        var value_: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                            reader)
                }
                1 -> {
                    // A repeated value key overwrites the earlier one, so only the last one read
                    // reaches the constructor.
                    value_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_",
                            "value", reader)
                }
            }
        }
        reader.endObject()
        return SetBooleanConfigMigrationStep(
        	key ?: throw Util.missingProperty("key", "key", reader),
        	value_ ?: throw Util.missingProperty("value_", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SetBooleanConfigMigrationStep?) {
        // This is thrown before anything is written, so the writer never receives a partial
        // object.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("value")
        booleanAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
