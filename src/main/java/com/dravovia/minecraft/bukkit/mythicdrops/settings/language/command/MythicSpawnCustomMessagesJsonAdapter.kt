/*
 * Serializes MythicSpawnCustomMessages as a two-string JSON object with the keys "success" and
 * "failure". On input, it accepts the keys in any order, ignores extra ones and rejects explicit
 * nulls. It passes the collected values plus a presence mask to the class's synthetic constructor,
 * so absent keys use Kotlin defaults. The Constructor is looked up once and cached in a volatile
 * field.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

class MythicSpawnCustomMessagesJsonAdapter(moshi: Moshi) : JsonAdapter<MythicSpawnCustomMessages>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success", "failure")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "success")

  @Volatile
  private var constructorRef:
      Constructor<MythicSpawnCustomMessages>? = null

  /**
   * The 47-character capacity is 21 for the prefix, 25 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MythicSpawnCustomMessages").append(')')
  }

  override fun fromJson(reader: JsonReader): MythicSpawnCustomMessages {
    var success: String? = null
    var failure: String? = null
    // The value -1 has every bit set, meaning "use the default" for every parameter. Reading a key
    // clears its bit: bit 0 for success, bit 1 for failure.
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
          // If only failure is read, the result is -1 and ~2 = -3. Bit 0 stays set, so success is
          // defaulted.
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
    // getDeclaredConstructor is keyed on the (String, String, int, DefaultConstructorMarker)
    // signature. That signature must match the synthetic default-argument constructor of
    // MythicSpawnCustomMessages.
    val localConstructor: Constructor<MythicSpawnCustomMessages> = constructorRef ?:
        MythicSpawnCustomMessages::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it }
    return localConstructor.newInstance(
      success,
      failure,
      mask0,
      /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value: MythicSpawnCustomMessages?) {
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
