/*
 * Converts MythicSocketGemCombinerAddMessages to and from a JSON object with the keys "success"
 * and "failure". fromJson reads whichever keys are present and records which ones it saw in a bit
 * mask. It then calls the class's synthetic default-argument constructor, found by reflection and
 * cached in constructorRef, so that any missing key takes its Kotlin default. toJson always writes
 * both keys, in that order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

class MythicSocketGemCombinerAddMessagesJsonAdapter(moshi: Moshi) : JsonAdapter<MythicSocketGemCombinerAddMessages>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success", "failure")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "success")

  @Volatile
  private var constructorRef:
      Constructor<MythicSocketGemCombinerAddMessages>? = null

  /**
   * The capacity of 56 is the exact output length: 21 characters for the prefix, 34 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("MythicSocketGemCombinerAddMessages").append(')')
  }

  override fun fromJson(reader: JsonReader): MythicSocketGemCombinerAddMessages {
    var success: String? = null
    var failure: String? = null
    // A bit still set in mask0 tells the synthetic constructor to use the default for that
    // parameter. Bit 0 is success and bit 1 is failure. It starts at -1 (all bits set), so every
    // parameter defaults until its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          success = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success",
              reader)
          // If only success is present, mask0 becomes -1 and ~1 = -2. Bit 1 stays set, so failure
          // gets its default. A JSON null throws instead of defaulting, and a repeated key simply
          // overwrites the earlier value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          failure = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("failure", "failure",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The lookup runs on first use. Threads racing here may each repeat it, but they all store an
    // equivalent Constructor in the volatile field.
    val localConstructor: Constructor<MythicSocketGemCombinerAddMessages> = constructorRef ?:
        MythicSocketGemCombinerAddMessages::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it }
    return localConstructor.newInstance(
      success,
      failure,
      mask0,
      /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value: MythicSocketGemCombinerAddMessages?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    stringAdapter.toJson(writer, value.success)

    writer.name("failure")
    stringAdapter.toJson(writer, value.failure)

    writer.endObject()
  }
}
