/*
 * Converts MythicSpawnTomeMessages to and from a JSON object holding "success" and "failure"
 * strings. fromJson records in a bit mask which of the two keys it read, then calls the
 * default-argument constructor so that missing keys get the class defaults. toJson writes both
 * keys in a fixed order. Both directions share a single String adapter.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

class MythicSpawnTomeMessagesJsonAdapter(moshi: Moshi) : JsonAdapter<MythicSpawnTomeMessages>() {

  private val options: JsonReader.Options = JsonReader.Options.of("success", "failure")

  /**
   * This one String adapter serves both properties; the "success" argument only names the property
   * used in its error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "success")

  @Volatile
  private var constructorRef: Constructor<MythicSpawnTomeMessages>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MythicSpawnTomeMessages)"

  override fun fromJson(reader: JsonReader): MythicSpawnTomeMessages {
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
          // Bit 0 marks success as read. With only "failure" present, the mask ends as -3, so the
          // constructor applies success's default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          failure = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "failure",
            "failure",
            reader,
          )
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<MythicSpawnTomeMessages> = this.constructorRef
      ?: MythicSpawnTomeMessages::class.java.getDeclaredConstructor(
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

  override fun toJson(writer: JsonWriter, value: MythicSpawnTomeMessages?) {
    // A null value is rejected outright; to write null, callers must wrap the adapter with
    // nullSafe().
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
