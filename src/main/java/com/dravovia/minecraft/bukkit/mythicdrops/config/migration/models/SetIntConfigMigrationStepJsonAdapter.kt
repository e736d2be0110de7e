/*
 * Reads and writes a SetIntConfigMigrationStep as a JSON object with a "key" string and an integer
 * "value". fromJson collects both fields into nullable locals while scanning the object in any
 * order. It throws if either field is null or absent, and only then constructs the step. toJson
 * writes the two fields in a fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.config.migration.models

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

class SetIntConfigMigrationStepJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetIntConfigMigrationStep>() {

    /**
     * Position in this list is the index that selectName returns: 0 for "key" and 1 for "value".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, 
        emptySet<Annotation>(), "key")

    /**
     * Moshi's reader requires an int value to be exactly representable as a 32-bit integer, so a
     * value such as 2.5 is rejected, not truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet<Annotation>(),
        "value")

    /**
     * 47 is the exact length: 21 for the prefix, 25 for the type name and 1 for ')'.
     */
    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("SetIntConfigMigrationStep").append(')')
        }

    override fun fromJson(reader: JsonReader): SetIntConfigMigrationStep {
        var key: String? = null
        var value_: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unrecognised names are skipped together with their values, so extra fields
                    // in the input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                // A null value fails at once, and if "value" appears twice, the last one wins.
                1 -> value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value", reader)
            }
        }
        reader.endObject()
        // Missing fields are detected only after the whole object has been consumed.
        return SetIntConfigMigrationStep(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            value = value_ ?: throw Util.missingProperty("value_", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SetIntConfigMigrationStep?) {
        // Refuses null; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("value")
        intAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
