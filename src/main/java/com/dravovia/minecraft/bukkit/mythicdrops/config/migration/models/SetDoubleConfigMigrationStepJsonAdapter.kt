/*
 * Converts a SetDoubleConfigMigrationStep to and from a JSON object holding a "key" string and a
 * "value" number. Each field is handled by an adapter taken from the given Moshi instance. Reading
 * accepts the fields in any order and builds the step only after the object is closed. Writing
 * always puts key before value.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.config.migration.models

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

class SetDoubleConfigMigrationStepJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetDoubleConfigMigrationStep>() {

    /**
     * selectName returns indices in this order, so "key" is 0 and "value" is 1; if the names are
     * reordered, the when branches must be reordered too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, 
        emptySet<Annotation>(), "key")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet<Annotation>(), "value")

    /**
     * The capacity of 50 is the exact length: 21 for the prefix, 28 for the type name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("SetDoubleConfigMigrationStep").append(')')
        }

    override fun fromJson(reader: JsonReader): SetDoubleConfigMigrationStep {
        var key: String? = null
        var value_: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown name is consumed along with its value so the loop can move on to
                    // the next field.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null is rejected here, and a repeated name overwrites the
                // earlier value.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> value_ = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value", reader)
            }
        }
        reader.endObject()
        // A field that never appeared is caught only here, after endObject, and raises a
        // missing-property error rather than an unexpected-null error.
        return SetDoubleConfigMigrationStep(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            value = value_ ?: throw Util.missingProperty("value_", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SetDoubleConfigMigrationStep?) {
        // Null is refused instead of being written, so callers that need null output must wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("value")
        doubleAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
