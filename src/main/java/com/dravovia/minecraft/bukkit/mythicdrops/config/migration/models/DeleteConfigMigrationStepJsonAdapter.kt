/*
 * Converts a JSON object holding a path into a DeleteConfigMigrationStep and back. Reading matches
 * keys against a one-entry option table and skips everything else. The path must be present and
 * non-null. Writing emits only path, so reason is neither read nor written here.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.config.migration.models

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

class DeleteConfigMigrationStepJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeleteConfigMigrationStep>() {
  private val options: JsonReader.Options = JsonReader.Options.of("path")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "path")

  override fun toString(): String {
    // The capacity 47 is the exact length of the result: 21 characters for the prefix, 25 for the
    // class name and 1 for the closing parenthesis.
    return StringBuilder(47).append("GeneratedJsonAdapter(").append("DeleteConfigMigrationStep").append(')')
        .toString()
  }

  override fun fromJson(reader: JsonReader): DeleteConfigMigrationStep {
    var path: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any other key, including a stepType label left in the object, takes the -1 branch and is
      // skipped; a repeated path keeps the last value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path",
              "path", reader)
        }
      }
    }
    reader.endObject()
    // A missing path throws only after the object has been fully read, and the step is then built
    // from the path alone.
    return DeleteConfigMigrationStep(path ?: throw Util.missingProperty("path", "path",
        reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DeleteConfigMigrationStep?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("path")
    stringAdapter.toJson(writer, value.path)
    writer.endObject()
  }
}
