/*
 * Converts MythicDropsOptions to and from a JSON object through Moshi, covering seven chance
 * values read as doubles and one strategy string. Reading walks the object once, matches each key
 * against a fixed name list and records in a bit mask which keys appeared. The mask then goes to a
 * reflective constructor, so any key missing from the JSON falls back to the class's default for
 * that parameter. Writing always emits all eight keys in the same order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.config

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

class MythicDropsOptionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MythicDropsOptions>() {

  /**
   * The order of these names is binding: selectName returns the matched position, which picks the
   * branch in fromJson and the mask bit it clears (position n clears bit n).
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "itemChance", "tieredItemChance", "customItemChance", "socketGemChance",
      "unidentifiedItemChance", "identityTomeChance", "socketExtenderChance",
      "strategy")

  /**
   * One Double adapter is shared by all seven chance fields.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "itemChance")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "strategy")

  /**
   * Filled on the first fromJson call and reused afterwards; concurrent first calls may each do
   * the lookup, and whichever writes last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<MythicDropsOptions>? = null

  override fun toString(): String = StringBuilder(40)
      .append("GeneratedJsonAdapter(").append("MythicDropsOptions").append(')')
      .toString()

  override fun fromJson(reader: JsonReader): MythicDropsOptions {
    // These starting values are only placeholders: for an absent key the bit stays set and the
    // constructor uses the declared default instead.
    var itemChance: Double? = 0.0
    var tieredItemChance: Double? = 0.0
    var customItemChance: Double? = 0.0
    var socketGemChance: Double? = 0.0
    var unidentifiedItemChance: Double? = 0.0
    var identityTomeChance: Double? = 0.0
    var socketExtenderChance: Double? = 0.0
    var strategy: String? = null
    // All bits set means every parameter defaults; for example, reading only itemChance and
    // strategy clears bits 0 and 7, leaving 0xFFFFFF7E.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected with an error instead of being treated as a missing
          // key.
          itemChance = doubleAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("itemChance", "itemChance", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          tieredItemChance = doubleAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("tieredItemChance", "tieredItemChance", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          customItemChance = doubleAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("customItemChance", "customItemChance", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          socketGemChance = doubleAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("socketGemChance", "socketGemChance", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          unidentifiedItemChance = doubleAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("unidentifiedItemChance", "unidentifiedItemChance", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          identityTomeChance = doubleAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("identityTomeChance", "identityTomeChance", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          socketExtenderChance = doubleAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("socketExtenderChance", "socketExtenderChance", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          strategy = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("strategy", "strategy", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped as a whole, so extra settings in the JSON do not cause a
          // failure.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter types must match the constructor exactly: seven primitive doubles, the String,
    // the int mask and the marker type.
    val localConstructor: Constructor<MythicDropsOptions> = this.constructorRef ?:
        MythicDropsOptions::class.java.getDeclaredConstructor(java.lang.Double::class.javaPrimitiveType, java.lang.Double::class.javaPrimitiveType, java.lang.Double::class.javaPrimitiveType, java.lang.Double::class.javaPrimitiveType, java.lang.Double::class.javaPrimitiveType, java.lang.Double::class.javaPrimitiveType, java.lang.Double::class.javaPrimitiveType, String::class.java, Integer::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // Arguments follow the parameter order above; the final null fills the marker parameter.
    return localConstructor.newInstance(
        itemChance,
        tieredItemChance,
        customItemChance,
        socketGemChance,
        unidentifiedItemChance,
        identityTomeChance,
        socketExtenderChance,
        strategy,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: MythicDropsOptions?) {
    // A null value cannot be written directly; callers must use a null-safe wrapper.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same order as the options list, so output read back sets every mask
    // bit from 0 to 7.
    writer.name("itemChance")
    doubleAdapter.toJson(writer, value.itemChance)
    writer.name("tieredItemChance")
    doubleAdapter.toJson(writer, value.tieredItemChance)
    writer.name("customItemChance")
    doubleAdapter.toJson(writer, value.customItemChance)
    writer.name("socketGemChance")
    doubleAdapter.toJson(writer, value.socketGemChance)
    writer.name("unidentifiedItemChance")
    doubleAdapter.toJson(writer, value.unidentifiedItemChance)
    writer.name("identityTomeChance")
    doubleAdapter.toJson(writer, value.identityTomeChance)
    writer.name("socketExtenderChance")
    doubleAdapter.toJson(writer, value.socketExtenderChance)
    writer.name("strategy")
    stringAdapter.toJson(writer, value.strategy)
    writer.endObject()
  }
}
