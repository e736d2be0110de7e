/*
 * Converts MythicSocketExtenderOptions to and from a JSON object with the keys slot, name and
 * lore, passing each value to a Moshi adapter for String or List<String>. While reading, it
 * records which keys appeared in a bit mask and hands that mask to a constructor found by
 * reflection, so absent keys fall back to the class's defaults. Writing emits all three keys.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing.items

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

import java.lang.reflect.Constructor

class MythicSocketExtenderOptionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MythicSocketExtenderOptions>() {
  /**
   * Key order here sets the indices that selectName returns: slot is 0, name is 1 and lore is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("slot",
      "name",
      "lore")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "slot")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "lore")

  @Volatile
  private var constructorRef: Constructor<MythicSocketExtenderOptions>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MythicSocketExtenderOptions)"

  override fun fromJson(reader: JsonReader): MythicSocketExtenderOptions {
    var slot: String? = null
    var name: String? = null
    var lore: List<String>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // A key not in options is skipped together with its value, so unknown keys are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key that is present with a JSON null throws instead of falling back to the default;
          // a repeated key overwrites the earlier value.
          slot = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slot", "slot", reader)
          // Clears bit 0. Reading only slot and lore gives mask0 = -1 and ~1 and ~4 = 0xfffffffa,
          // so only name's bit stays set.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          lore = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lore", "lore", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // Cleared bits in mask0 mark the properties that were read; the rest take their defaults
    val localConstructor: Constructor<MythicSocketExtenderOptions> = this.constructorRef ?:
        MythicSocketExtenderOptions::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null is passed for the marker parameter type named in the signature above.
    return localConstructor.newInstance(slot, name, lore, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: MythicSocketExtenderOptions?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written in options order, even when it holds its default value.
    writer.beginObject()
    writer.name("slot")
    stringAdapter.toJson(writer, value.slot)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("lore")
    listOfStringAdapter.toJson(writer, value.lore)
    writer.endObject()
  }
}
