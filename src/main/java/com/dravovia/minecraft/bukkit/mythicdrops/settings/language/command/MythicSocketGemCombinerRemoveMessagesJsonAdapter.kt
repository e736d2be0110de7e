/*
 * Reads and writes MythicSocketGemCombinerRemoveMessages as a JSON object holding two string
 * fields, "success" and "failure". Unknown keys are skipped while reading. The fields that were
 * found are flagged in an int mask, which is passed with the raw values to a reflectively located
 * default-argument constructor. A field absent from the JSON therefore falls back to its declared
 * default rather than failing. Writing emits both fields unconditionally.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

class MythicSocketGemCombinerRemoveMessagesJsonAdapter(moshi: Moshi) : JsonAdapter<MythicSocketGemCombinerRemoveMessages>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success", "failure")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "success")

  @Volatile
  private var constructorRef:
      Constructor<MythicSocketGemCombinerRemoveMessages>? = null

  /**
   * Sized exactly: 21 characters for "GeneratedJsonAdapter(", 37 for the class name and 1 for ")",
   * giving 59.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("MythicSocketGemCombinerRemoveMessages").append(')')
  }

  override fun fromJson(reader: JsonReader): MythicSocketGemCombinerRemoveMessages {
    var success: String? = null
    var failure: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched name in options, or -1 for an unknown one. The
      // -1 branch must skip both the name and its value to keep the reader aligned.
      when (reader.selectName(options)) {
        0 -> {
          success = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          failure = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("failure", "failure",
              reader)
          // If both keys are read, mask0 ends as -1 and ~1 and ~2 = -4, so no parameter defaults.
          // With neither key present it stays -1, and both parameters take their defaults.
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
    val localConstructor: Constructor<MythicSocketGemCombinerRemoveMessages> = constructorRef ?:
        MythicSocketGemCombinerRemoveMessages::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it }
    // The trailing null fills the DefaultConstructorMarker slot of the synthetic constructor. The
    // success and failure locals may still be null here only when their mask bits remain set.
    return localConstructor.newInstance(
      success,
      failure,
      mask0,
      /* DefaultConstructorMarker */ null)
  }

  /**
   * A null value is rejected rather than written as JSON null; nullable writing needs the nullSafe
   * wrapper named in the message.
   */
  override fun toJson(writer: JsonWriter, value: MythicSocketGemCombinerRemoveMessages?) {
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
