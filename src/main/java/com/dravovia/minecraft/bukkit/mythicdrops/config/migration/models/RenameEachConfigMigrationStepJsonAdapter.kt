/*
 * Converts RenameEachConfigMigrationStep objects to and from JSON objects with two required string
 * keys, matchRegex and to, both decoded by one string adapter. fromJson takes the keys in any
 * order, ignores unknown ones, and requires both keys to be present and non-null. toJson writes
 * matchRegex, then to. matchRegex is carried as a plain string and is not compiled or checked as a
 * pattern here.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.config.migration.models

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

/**
 * JSON adapter for [RenameEachConfigMigrationStep].
 */
class RenameEachConfigMigrationStepJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RenameEachConfigMigrationStep>() {
    /**
     * selectName returns 0 for matchRegex, 1 for to and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("matchRegex", "to")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "matchRegex")

    override fun toString(): String {
        // 51 is 21 for "GeneratedJsonAdapter(", 29 for the class name and 1 for ')'.
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("RenameEachConfigMigrationStep").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): RenameEachConfigMigrationStep {
        var matchRegex: String? = null
        var to: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // An unknown key is skipped with its whole value, including nested objects or
                    // arrays, so extra data does not break parsing.
                    reader.skipValue()
                }
                0 -> {
                    matchRegex = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matchRegex",
                            "matchRegex", reader)
                }
                1 -> {
                    to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to",
                            reader)
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so a missing key is reported only once the whole
        // object has been read.
        return RenameEachConfigMigrationStep(
        	matchRegex ?: throw Util.missingProperty("matchRegex", "matchRegex", reader),
        	to ?: throw Util.missingProperty("to", "to", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RenameEachConfigMigrationStep?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("matchRegex")
        stringAdapter.toJson(writer, value.matchRegex)
        writer.name("to")
        stringAdapter.toJson(writer, value.to)
        writer.endObject()
    }
}
