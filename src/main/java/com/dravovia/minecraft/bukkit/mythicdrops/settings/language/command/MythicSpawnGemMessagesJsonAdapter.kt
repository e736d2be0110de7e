/*
 * Converts MythicSpawnGemMessages to and from a JSON object with two string keys, "success" and
 * "failure". fromJson reads whichever keys are present, clears one bit in a mask for each, and
 * builds the object through Kotlin's default-argument constructor so that absent keys keep the
 * class defaults. toJson writes both keys, in that order. The reflective constructor is found on
 * the first read and cached for later calls.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

class MythicSpawnGemMessagesJsonAdapter(moshi: Moshi) : JsonAdapter<MythicSpawnGemMessages>() {

  /**
   * selectName returns the index in this list, so 0 is "success", 1 is "failure" and -1 is any
   * other key; the when branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "failure")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "success")

  @Volatile
  private var constructorRef: Constructor<MythicSpawnGemMessages>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MythicSpawnGemMessages)"

  override fun fromJson(reader: JsonReader): MythicSpawnGemMessages {
    var success: String? = null
    var failure: String? = null
    // Cleared bits mark properties read from JSON; set bits take the constructor default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          success = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "success",
            "success",
            reader,
          )
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          failure = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "failure",
            "failure",
            reader,
          )
          // Bit 1 marks failure as read. If only "success" appears, the mask ends as -2 and
          // failure keeps its default; if both appear, it ends as -4.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Skip unrecognized names.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // After the first lookup the constructor sits in the volatile field. Two first calls at the
    // same time may each look it up, and both store the same constructor.
    val localConstructor: Constructor<MythicSpawnGemMessages> = this.constructorRef
      ?: MythicSpawnGemMessages::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER,
      ).also { this.constructorRef = it }
    return localConstructor.newInstance(
      success,
      failure,
      mask0,
      null,
    )
  }

  override fun toJson(writer: JsonWriter, value: MythicSpawnGemMessages?) {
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
