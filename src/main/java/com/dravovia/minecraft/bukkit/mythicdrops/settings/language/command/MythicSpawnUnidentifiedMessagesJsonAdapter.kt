/*
 * Converts MythicSpawnUnidentifiedMessages to and from a JSON object with "success" and "failure"
 * string keys. A read marks each key it finds by clearing a bit in a mask, then passes the mask to
 * the default-argument constructor so that missing keys use the class defaults. A write emits both
 * keys. The reflective constructor is looked up once and kept in a volatile field.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

class MythicSpawnUnidentifiedMessagesJsonAdapter(moshi: Moshi) : JsonAdapter<MythicSpawnUnidentifiedMessages>() {

  private val options: JsonReader.Options = JsonReader.Options.of("success", "failure")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "success")

  @Volatile
  private var constructorRef: Constructor<MythicSpawnUnidentifiedMessages>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MythicSpawnUnidentifiedMessages)"

  override fun fromJson(reader: JsonReader): MythicSpawnUnidentifiedMessages {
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
          // Clearing bit 1 records that failure came from JSON. An object with no known keys
          // leaves the mask at -1, and every property takes its default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list must match the default-argument constructor: the two strings, then the
    // int mask, then the marker type. If it does not match, getDeclaredConstructor throws.
    val localConstructor: Constructor<MythicSpawnUnidentifiedMessages> = this.constructorRef
      ?: MythicSpawnUnidentifiedMessages::class.java.getDeclaredConstructor(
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

  override fun toJson(writer: JsonWriter, value: MythicSpawnUnidentifiedMessages?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written, even when they hold the default values, so a round trip keeps
    // the same two strings.
    writer.beginObject()
    writer.name("success")
    stringAdapter.toJson(writer, value.success)
    writer.name("failure")
    stringAdapter.toJson(writer, value.failure)
    writer.endObject()
  }
}
