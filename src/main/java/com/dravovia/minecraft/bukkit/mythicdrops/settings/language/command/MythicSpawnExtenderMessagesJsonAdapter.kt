/*
 * Maps MythicSpawnExtenderMessages to a JSON object with "success" and "failure" strings and back.
 * fromJson reads each known key through the shared String adapter, skips unknown keys and clears a
 * per-field bit in mask0 for each key it reads. The values and the mask then go to the class's
 * reflective default-argument constructor, which fills in defaults for any keys that were not
 * read. toJson writes both fields back in a fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

class MythicSpawnExtenderMessagesJsonAdapter(moshi: Moshi) : JsonAdapter<MythicSpawnExtenderMessages>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success", "failure")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "success")

  @Volatile
  private var constructorRef:
      Constructor<MythicSpawnExtenderMessages>? = null

  /**
   * The capacity of 49 equals 21 + 27 + 1, the exact length of the built string.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("MythicSpawnExtenderMessages").append(')')
  }

  override fun fromJson(reader: JsonReader): MythicSpawnExtenderMessages {
    var success: String? = null
    var failure: String? = null
    // Bit 0 is for success and bit 1 is for failure. A bit left at 1 makes the constructor
    // substitute that field's default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          success = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          failure = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("failure", "failure",
              reader)
          // For an input with both keys, -1 becomes -2 after success and -4 after failure, so
          // neither parameter is defaulted.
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
    // The constructor is resolved only when constructorRef is still null. A concurrent first call
    // may resolve it twice, and each call stores an equivalent Constructor.
    val localConstructor: Constructor<MythicSpawnExtenderMessages> = constructorRef ?:
        MythicSpawnExtenderMessages::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it }
    return localConstructor.newInstance(
      success,
      failure,
      mask0,
      /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value: MythicSpawnExtenderMessages?) {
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
