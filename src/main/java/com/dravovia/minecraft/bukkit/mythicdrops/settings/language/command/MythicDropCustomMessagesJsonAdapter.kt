/*
 * Maps MythicDropCustomMessages to and from a JSON object holding success and failure strings.
 * fromJson clears one mask bit per key it reads and builds the result through the cached
 * default-argument constructor. An absent key takes the class default, while an explicit null
 * fails. toJson writes both keys back.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

public class MythicDropCustomMessagesJsonAdapter(moshi: Moshi) :
    JsonAdapter<MythicDropCustomMessages>() {
  /**
   * success is index 0 and clears bit 0; failure is index 1 and clears bit 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "failure")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "success")

  @Volatile
  private var constructorRef: Constructor<MythicDropCustomMessages>? = null

  /**
   * 46 matches the text length: 21 for the prefix, 24 for the name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("MythicDropCustomMessages").append(')')
  }

  public override fun fromJson(reader: JsonReader): MythicDropCustomMessages {
    var success: String? = null
    var failure: String? = null
    // With an empty object the mask stays -1 and both parameters take their defaults. With only
    // success present it becomes 0xfffffffe, so only failure is defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys other than the two known ones are skipped with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          success = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("success", "success", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          failure = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("failure", "failure", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Looked up once and reused; the signature is two Strings, the int mask and the marker type,
    // and the trailing null fills the marker slot.
    return (this.constructorRef ?: MythicDropCustomMessages::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).let {
      constructorRef = it
      it
    }).newInstance(success, failure, mask0, null)
  }

  /**
   * Passing null throws; wrap the adapter with nullSafe to allow null values.
   */
  public override fun toJson(writer: JsonWriter, value: MythicDropCustomMessages?) {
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
