/*
 * Converts MythicDropUnidentifiedMessages to and from a JSON object with the string fields
 * "success" and "failure". fromJson reads the fields in any order into locals and records in a bit
 * mask which ones appeared. It then builds the instance through Kotlin's synthetic defaults
 * constructor, which it looks up once by reflection and caches in constructorRef. toJson writes
 * both fields, always in this order, through the one shared stringAdapter.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

import java.lang.reflect.Constructor

public class MythicDropUnidentifiedMessagesJsonAdapter(moshi: Moshi) :
    JsonAdapter<MythicDropUnidentifiedMessages>() {
  /**
   * The order here fixes the indices selectName returns: "success" is 0 and "failure" is 1,
   * matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "failure")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "success")

  /**
   * Filled on the first fromJson call. Volatile makes the stored constructor visible to other
   * threads; a racing thread may repeat the lookup and store it again.
   */
  @Volatile
  private var constructorRef: Constructor<MythicDropUnidentifiedMessages>? = null

  /**
   * 52 is the exact length: 21 for the prefix, 30 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("MythicDropUnidentifiedMessages").append(')') }

  override fun fromJson(reader: JsonReader): MythicDropUnidentifiedMessages {
    var success: String? = null
    var failure: String? = null
    // All bits start set, and reading a field clears its bit (bit 0 success, bit 1 failure). Any
    // bit still set makes the defaults constructor use that parameter's default, so with only
    // "success" present the mask becomes 0xfffffffe and failure takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are skipped with their whole value, so extra keys never fail the read.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws here instead of falling back to the default, and a
          // repeated key just overwrites the earlier value.
          success = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
              "success", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          failure = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("failure",
              "failure", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<MythicDropUnidentifiedMessages> =
        this.constructorRef ?:
            MythicDropUnidentifiedMessages::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // The trailing null fills the marker parameter that only sets this constructor's signature
    // apart from the plain one.
    return localConstructor.newInstance(
        success,
        failure,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: MythicDropUnidentifiedMessages?) {
    // A null value throws rather than writing JSON null; nullSafe() is the wrapper that accepts
    // null.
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
