/*
 * Converts a SetStringIfEqualsConfigMigrationStep to and from a JSON object with three string
 * fields: "key", "value" and "ifValue". One String adapter from Moshi handles all three fields.
 * fromJson scans the object in any order, skipping unknown names and throwing on explicit nulls.
 * It then requires all three fields before it constructs the step. toJson writes key, value and
 * ifValue in that order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.config.migration.models

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

class SetStringIfEqualsConfigMigrationStepJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetStringIfEqualsConfigMigrationStep>() {

    /**
     * selectName maps "key" to 0, "value" to 1 and "ifValue" to 2; the when branches below depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value", "ifValue")

    /**
     * The same String adapter decodes and encodes every field of this step.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, 
        emptySet<Annotation>(), "key")

    /**
     * The length 58 is 21 for the prefix, 36 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(58) {
            append("GeneratedJsonAdapter(").append("SetStringIfEqualsConfigMigrationStep").append(')')
        }

    override fun fromJson(reader: JsonReader): SetStringIfEqualsConfigMigrationStep {
        var key: String? = null
        var value_: String? = null
        var ifValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // field.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value", reader)
                // ifValue is required and non-null just like the other two fields; if it repeats,
                // the later occurrence replaces the earlier.
                2 -> ifValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ifValue", "ifValue",
                        reader)
            }
        }
        reader.endObject()
        // All three presence checks run after endObject, and the first missing field in key,
        // value, ifValue order is the one reported.
        return SetStringIfEqualsConfigMigrationStep(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            value = value_ ?: throw Util.missingProperty("value_", "value", reader),
            ifValue = ifValue ?: throw Util.missingProperty("ifValue", "ifValue", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SetStringIfEqualsConfigMigrationStep?) {
        // Writing a null step throws; wrap with nullSafe() to emit JSON null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("ifValue")
        stringAdapter.toJson(writer, value.ifValue)
        writer.endObject()
    }
}
