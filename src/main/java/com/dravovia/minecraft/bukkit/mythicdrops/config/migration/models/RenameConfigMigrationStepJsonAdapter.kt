/*
 * Converts RenameConfigMigrationStep objects to and from JSON objects with two required string
 * keys, from and to. fromJson accepts the keys in any order and skips unknown ones. A repeated key
 * overwrites the earlier value, and a missing or null key throws. toJson writes from, then to.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.config.migration.models

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

/**
 * JSON adapter for [RenameConfigMigrationStep].
 */
class RenameConfigMigrationStepJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RenameConfigMigrationStep>() {
    private val options: JsonReader.Options = JsonReader.Options.of("from", "to")

    /**
     * One string adapter, requested with no qualifier annotations, serves both from and to.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "from")

    override fun toString(): String {
        // Capacity 47 is the exact length of the built text: 21 for "GeneratedJsonAdapter(", 25
        // for the class name and 1 for ')'.
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("RenameConfigMigrationStep").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): RenameConfigMigrationStep {
        var from: String? = null
        var to: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here with the key name, while an absent key is reported
                    // after the loop by missingProperty.
                    from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from",
                            "from", reader)
                }
                1 -> {
                    to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to",
                            reader)
                }
            }
        }
        reader.endObject()
        return RenameConfigMigrationStep(
        	from ?: throw Util.missingProperty("from", "from", reader),
        	to ?: throw Util.missingProperty("to", "to", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RenameConfigMigrationStep?) {
        // Null is rejected rather than written as JSON null; callers who need that must wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("from")
        stringAdapter.toJson(writer, value.from)
        writer.name("to")
        stringAdapter.toJson(writer, value.to)
        writer.endObject()
    }
}
