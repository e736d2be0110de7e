/*
 * Converts MythicGiveExtenderMessages to and from a JSON object holding four string fields:
 * receiverSuccess, receiverFailure, senderSuccess and senderFailure. fromJson reads the fields in
 * any order, clears one bit of mask0 for each field seen, and passes values plus mask to Kotlin's
 * synthetic defaults constructor, which it resolves once by reflection and caches in
 * constructorRef. Fields missing from the JSON therefore keep their declared defaults. toJson
 * writes the four fields back in a fixed order through one shared String adapter.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

import java.lang.reflect.Constructor

public class MythicGiveExtenderMessagesJsonAdapter(moshi: Moshi) :
    JsonAdapter<MythicGiveExtenderMessages>() {
  /**
   * The position of each name (0 to 3) is what selectName returns and what the when branches and
   * mask bits in fromJson are keyed to.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("receiverSuccess",
      "receiverFailure", "senderSuccess", "senderFailure")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "receiverSuccess")

  /**
   * Set on the first fromJson call and reused afterwards; volatile so the stored value is seen
   * across threads, though concurrent first calls may each do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MythicGiveExtenderMessages>? = null

  /**
   * 48 is the exact length: 21 for the prefix, 26 for the type name, 1 for the parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("MythicGiveExtenderMessages").append(')') }

  override fun fromJson(reader: JsonReader): MythicGiveExtenderMessages {
    var receiverSuccess: String? = null
    var receiverFailure: String? = null
    var senderSuccess: String? = null
    var senderFailure: String? = null
    // Starts at -1 (all bits set); bit 0 receiverSuccess, bit 1 receiverFailure, bit 2
    // senderSuccess and bit 3 senderFailure are cleared when read. For example, an object with
    // only senderSuccess leaves 0xfffffffb, so the other three fields use their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognised keys and their values are skipped without error.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Explicit null throws with the field name and reader path; a duplicate key overwrites
          // the value and clears the same bit again.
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
    // This lookup needs a constructor taking four Strings, an Int mask and the marker type, and
    // throws if none exists.
    val localConstructor: Constructor<MythicGiveExtenderMessages> =
        this.constructorRef ?:
            MythicGiveExtenderMessages::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // Null locals for absent fields are passed along, but their set mask bits make the constructor
    // use defaults; the last argument is the null marker.
    return localConstructor.newInstance(
        receiverSuccess,
        receiverFailure,
        senderSuccess,
        senderFailure,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: MythicGiveExtenderMessages?) {
    // Throws on null, since this adapter writes only non-null objects; nullSafe() wraps it to
    // write JSON null.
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
