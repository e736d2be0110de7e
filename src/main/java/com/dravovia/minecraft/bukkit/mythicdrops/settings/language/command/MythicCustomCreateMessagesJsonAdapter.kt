/*
 * Reads and writes MythicCustomCreateMessages as a JSON object with five string keys. Each key
 * read in fromJson clears one bit of a mask. The values and that mask go to the reflected
 * default-argument constructor, which fills any key left unread with its declared default. toJson
 * always emits all five keys in options order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

public class MythicCustomCreateMessagesJsonAdapter(moshi: Moshi) :
    JsonAdapter<MythicCustomCreateMessages>() {
  /**
   * The index of each name picks both the when branch and the mask bit, so failure is index 1 and
   * clears bit 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "success",
      "failure",
      "requiresItem",
      "requiresItemMeta",
      "requiresDisplayName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "success")

  /**
   * Holds the reflected constructor after the first fromJson call, so later calls skip the
   * getDeclaredConstructor lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MythicCustomCreateMessages>? = null

  /**
   * 48 equals the length of the built text: 21 for the prefix, 26 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("MythicCustomCreateMessages").append(')')
  }

  public override fun fromJson(reader: JsonReader): MythicCustomCreateMessages {
    var success: String? = null
    var failure: String? = null
    var requiresItem: String? = null
    var requiresItemMeta: String? = null
    var requiresDisplayName: String? = null
    // The mask starts with every bit set, meaning every parameter uses its default. If the input
    // holds only failure and requiresDisplayName, bits 1 and 4 are cleared and the mask becomes
    // 0xffffffed, so the other three parameters take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed and dropped, so extra properties in the file do not cause an
          // error.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present key whose value is null throws with the property name; omitting the key
          // falls back to the default instead.
          success = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("success", "success", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          failure = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("failure", "failure", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          requiresItem = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("requiresItem", "requiresItem", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          requiresItemMeta = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("requiresItemMeta", "requiresItemMeta", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          requiresDisplayName = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("requiresDisplayName", "requiresDisplayName", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // The parameter list is five Strings plus the int mask and the marker class. The arguments
    // passed to newInstance must follow that same order.
    return (this.constructorRef ?: MythicCustomCreateMessages::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).let {
      constructorRef = it
      it
    }).newInstance(success, failure, requiresItem, requiresItemMeta, requiresDisplayName, mask0,
        null)
  }

  /**
   * Every key is written even when its value equals the default, so serialized output never
   * depends on the mask.
   */
  public override fun toJson(writer: JsonWriter, value: MythicCustomCreateMessages?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    stringAdapter.toJson(writer, value.success)
    writer.name("failure")
    stringAdapter.toJson(writer, value.failure)
    writer.name("requiresItem")
    stringAdapter.toJson(writer, value.requiresItem)
    writer.name("requiresItemMeta")
    stringAdapter.toJson(writer, value.requiresItemMeta)
    writer.name("requiresDisplayName")
    stringAdapter.toJson(writer, value.requiresDisplayName)
    writer.endObject()
  }
}
