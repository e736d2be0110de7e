/*
 * Converts an OpString to and from a JSON object with two string fields, "operation" and
 * "arguments". Reading walks the object's names, matches each against a prebuilt options table,
 * and reads both values through one shared String adapter. Writing emits the same two names in a
 * fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.templating

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

internal class OpStringJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OpString>() {
  /**
   * The index order here sets the branches in fromJson: 0 is "operation", 1 is "arguments", and
   * any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("operation", "arguments")
      
  /**
   * A single adapter serves both fields, since both are plain strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "operation")
  
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("OpString").append(')') }
  
  public override fun fromJson(reader: JsonReader): OpString {
    var operation: String? = null
    var arguments: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once instead of being treated as an absent field.
        0 -> operation = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("operation", "operation", reader)

        1 -> arguments = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("arguments", "arguments", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that never appeared is still null here and raises a missing-property error; a name
    // that repeats keeps its last value.
    return OpString(
        operation = operation ?: throw Util.missingProperty("operation", "operation", reader),
        arguments = arguments ?: throw Util.missingProperty("arguments", "arguments", reader)
    )
  }
  
  public override fun toJson(writer: JsonWriter, value: OpString?) {
    if (value == null) {
      // Callers that need to write null must wrap this adapter with nullSafe().
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("operation")
    stringAdapter.toJson(writer, value.operation)

    writer.name("arguments")
    stringAdapter.toJson(writer, value.arguments)

    writer.endObject()
  }
}
