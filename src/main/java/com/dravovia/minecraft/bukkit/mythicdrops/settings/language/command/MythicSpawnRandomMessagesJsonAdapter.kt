/*
 * Converts MythicSpawnRandomMessages to and from a JSON object with "success" and "failure" string
 * keys. While reading, it tracks which keys were seen in a bit mask and hands that mask to the
 * default-argument constructor, which fills in defaults for missing keys. Writing always emits
 * both keys. The constructor is found by reflection once and then reused.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

class MythicSpawnRandomMessagesJsonAdapter(moshi: Moshi) : JsonAdapter<MythicSpawnRandomMessages>() {

  private val options: JsonReader.Options = JsonReader.Options.of("success", "failure")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "success")

  @Volatile
  private var constructorRef: Constructor<MythicSpawnRandomMessages>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MythicSpawnRandomMessages)"

  override fun fromJson(reader: JsonReader): MythicSpawnRandomMessages {
    var success: String? = null
    var failure: String? = null
    // Cleared bits mark properties read from JSON; set bits take the constructor default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws instead of falling back to the default. If the key appears
          // twice, the later value replaces the earlier one and the bit stays cleared.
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
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // An unknown key and its whole value, including any nested object or array, are skipped,
          // so extra keys do not stop the read.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<MythicSpawnRandomMessages> = this.constructorRef
      ?: MythicSpawnRandomMessages::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER,
      ).also { this.constructorRef = it }
    // The trailing null fills the marker parameter that only the default-argument constructor has.
    // The mask tells that constructor which arguments to replace with defaults.
    return localConstructor.newInstance(
      success,
      failure,
      mask0,
      null,
    )
  }

  override fun toJson(writer: JsonWriter, value: MythicSpawnRandomMessages?) {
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
