/*
 * Maps a SetStringConfigMigrationStep to a JSON object whose "key" and "value" fields are both
 * strings. A single String adapter from Moshi serves both fields in both directions. Reading
 * tolerates any field order and ignores unknown names. It builds the step only after the object
 * ends, failing if either field is missing or null. Writing emits key, then value.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.config.migration.models

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

class SetStringConfigMigrationStepJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetStringConfigMigrationStep>() {

    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    /**
     * One adapter is shared by key and value, since both fields are strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, 
        emptySet<Annotation>(), "key")

    /**
     * The capacity of 50 matches the result exactly: 21 + 28 characters for the type name + 1.
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("SetStringConfigMigrationStep").append(')')
        }

    override fun fromJson(reader: JsonReader): SetStringConfigMigrationStep {
        var key: String? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // The value must be skipped together with its name, or the next
                    // hasNext/selectName call would land on that unread value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                // A null here throws an unexpected-null error, while an absent field is reported
                // later as a missing property.
                1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value", reader)
            }
        }
        reader.endObject()
        // Checks for missing fields happen here, after endObject, so the reader has already
        // consumed the whole object.
        return SetStringConfigMigrationStep(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            value = value_ ?: throw Util.missingProperty("value_", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SetStringConfigMigrationStep?) {
        // Refuses null rather than writing it; nullSafe() is needed for nullable values.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
