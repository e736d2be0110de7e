/*
 * Converts MythicSocketingMessages to and from a JSON object of eight string properties, with one
 * String adapter serving every value. fromJson matches each key against the options table and
 * records in a bitmask which properties arrived. It then passes the values and the mask to the
 * class's default-argument constructor, which is found by reflection once and kept in
 * constructorRef. toJson writes the same eight keys in table order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

public class MythicSocketingMessagesJsonAdapter(moshi: Moshi) :
    JsonAdapter<MythicSocketingMessages>() {
  /**
   * The position of each key here is the index selectName returns, and that index also picks the
   * mask bit to clear. Index 0 clears bit 0 and index 7 clears bit 7, so reordering or adding a
   * key means changing the when branches and the constructor arguments to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "success",
      "notInItemGroup",
      "noOpenSockets",
      "preventedCrafting",
      "combinerMustBeGem",
      "combinerClaimOutput",
      "addedSocket",
      "noSocketExtenderSlots")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "success")

  @Volatile
  private var constructorRef: Constructor<MythicSocketingMessages>? = null

  /**
   * Capacity 45 is the exact result length: 21 characters of prefix, 23 of class name and 1
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("MythicSocketingMessages").append(')')
  }

  public override fun fromJson(reader: JsonReader): MythicSocketingMessages {
    var success: String? = null
    var notInItemGroup: String? = null
    var noOpenSockets: String? = null
    var preventedCrafting: String? = null
    var combinerMustBeGem: String? = null
    var combinerClaimOutput: String? = null
    var addedSocket: String? = null
    var noSocketExtenderSlots: String? = null
    // All 32 bits start set, and each property read clears its own bit. Every bit still set tells
    // the constructor to use that parameter's default instead of the null passed for it. Reading
    // only success and addedSocket clears bits 0 and 6, leaving 0xffffffbe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // A key missing from options gives -1, and its name and value are both skipped, so
          // unknown keys are ignored rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws here rather than falling back to the default. A repeated
          // key overwrites the earlier value, and its bit stays cleared.
          success = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("success", "success", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          notInItemGroup = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("notInItemGroup", "notInItemGroup", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          noOpenSockets = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("noOpenSockets", "noOpenSockets", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          preventedCrafting = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("preventedCrafting", "preventedCrafting", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          combinerMustBeGem = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("combinerMustBeGem", "combinerMustBeGem", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          combinerClaimOutput = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("combinerClaimOutput", "combinerClaimOutput", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          addedSocket = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("addedSocket", "addedSocket", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          noSocketExtenderSlots = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("noSocketExtenderSlots", "noSocketExtenderSlots", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // The lookup signature is eight Strings, then the int mask and the marker type, matching the
    // newInstance arguments; the trailing null fills the marker slot.
    return (this.constructorRef ?: MythicSocketingMessages::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).let {
      constructorRef = it
      it
    }).newInstance(success, notInItemGroup, noOpenSockets, preventedCrafting,
        combinerMustBeGem, combinerClaimOutput, addedSocket, noSocketExtenderSlots, mask0, null)
  }

  /**
   * A null value is rejected instead of being written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value: MythicSocketingMessages?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    stringAdapter.toJson(writer, value.success)
    writer.name("notInItemGroup")
    stringAdapter.toJson(writer, value.notInItemGroup)
    writer.name("noOpenSockets")
    stringAdapter.toJson(writer, value.noOpenSockets)
    writer.name("preventedCrafting")
    stringAdapter.toJson(writer, value.preventedCrafting)
    writer.name("combinerMustBeGem")
    stringAdapter.toJson(writer, value.combinerMustBeGem)
    writer.name("combinerClaimOutput")
    stringAdapter.toJson(writer, value.combinerClaimOutput)
    writer.name("addedSocket")
    stringAdapter.toJson(writer, value.addedSocket)
    writer.name("noSocketExtenderSlots")
    stringAdapter.toJson(writer, value.noSocketExtenderSlots)
    writer.endObject()
  }
}
