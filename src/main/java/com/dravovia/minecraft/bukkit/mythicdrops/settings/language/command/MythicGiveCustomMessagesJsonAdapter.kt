/*
 * Converts MythicGiveCustomMessages to and from a JSON object with four string fields:
 * receiverSuccess, receiverFailure, senderSuccess and senderFailure. fromJson matches names
 * against options, stores each value in a local and clears one bit of mask0 per field it finds. It
 * then calls Kotlin's synthetic defaults constructor, found once by reflection and kept in
 * constructorRef, so absent fields take their declared defaults. toJson writes all four fields in
 * a fixed order with a single shared String adapter.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

import java.lang.reflect.Constructor

public class MythicGiveCustomMessagesJsonAdapter(moshi: Moshi) :
    JsonAdapter<MythicGiveCustomMessages>() {
  /**
   * selectName returns each name's position here (0 to 3), which the when branches in fromJson
   * depend on; reordering this list needs matching branch and bit changes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("receiverSuccess",
      "receiverFailure", "senderSuccess", "senderFailure")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "receiverSuccess")

  /**
   * Cached after the first reflective lookup; volatile so other threads see it, though two threads
   * may both look it up before either stores it.
   */
  @Volatile
  private var constructorRef: Constructor<MythicGiveCustomMessages>? = null

  /**
   * Capacity 46 equals 21 prefix characters, 24 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("MythicGiveCustomMessages").append(')') }

  override fun fromJson(reader: JsonReader): MythicGiveCustomMessages {
    var receiverSuccess: String? = null
    var receiverFailure: String? = null
    var senderSuccess: String? = null
    var senderFailure: String? = null
    // Bits 0 to 3 stand for the four fields in options order and are cleared as each is read; bits
    // left set tell the constructor to use defaults. Example: with only receiverSuccess and
    // senderFailure present the mask ends as 0xfffffff6, so receiverFailure and senderSuccess take
    // their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Any name not in options is dropped together with its value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A field given as JSON null is an error, not a request for the default; only a missing
          // field gets the default.
          receiverSuccess = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("receiverSuccess", "receiverSuccess", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          receiverFailure = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("receiverFailure", "receiverFailure", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          senderSuccess = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("senderSuccess", "senderSuccess", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          senderFailure = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("senderFailure", "senderFailure", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // The signature is the four Strings, the mask and the marker type; if no such constructor
    // exists, the lookup throws.
    val localConstructor: Constructor<MythicGiveCustomMessages> =
        this.constructorRef ?:
            MythicGiveCustomMessages::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // The locals of absent fields are still null here, but their mask bits stay set, so the
    // constructor ignores them. The final null fills the marker parameter.
    return localConstructor.newInstance(
        receiverSuccess,
        receiverFailure,
        senderSuccess,
        senderFailure,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: MythicGiveCustomMessages?) {
    // Null input throws; callers that need null written must wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("receiverSuccess")
    stringAdapter.toJson(writer, value.receiverSuccess)
    writer.name("receiverFailure")
    stringAdapter.toJson(writer, value.receiverFailure)
    writer.name("senderSuccess")
    stringAdapter.toJson(writer, value.senderSuccess)
    writer.name("senderFailure")
    stringAdapter.toJson(writer, value.senderFailure)
    writer.endObject()
  }
}
