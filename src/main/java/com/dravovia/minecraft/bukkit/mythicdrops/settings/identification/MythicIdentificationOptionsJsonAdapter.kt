/*
 * Maps MythicIdentificationOptions to and from a JSON object holding one boolean,
 * "isUnidentifiedItemsRespectTierDrops". fromJson reads that boolean through Moshi's primitive
 * boolean adapter and records the read by clearing bit 0 of mask0. It then builds the instance
 * through a reflective constructor that takes the boolean, the mask and a marker, caching that
 * constructor in constructorRef. toJson writes the single key from the property.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.identification

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
public class MythicIdentificationOptionsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MythicIdentificationOptions>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of("isUnidentifiedItemsRespectTierDrops")

  /**
   * The adapter is requested for the primitive boolean type, so a JSON value that is not a boolean
   * fails inside it.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "isUnidentifiedItemsRespectTierDrops")

  @Volatile
  private var constructorRef: Constructor<MythicIdentificationOptions>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("MythicIdentificationOptions").append(')')
    }

  override fun fromJson(reader: JsonReader): MythicIdentificationOptions {
    // false is only a placeholder; when the key is missing, mask0 keeps bit 0 set and the
    // constructor supplies its own default instead.
    var isUnidentifiedItemsRespectTierDrops: Boolean = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null is rejected, since the placeholder must not stand in for an explicit null.
          isUnidentifiedItemsRespectTierDrops = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isUnidentifiedItemsRespectTierDrops",
              "isUnidentifiedItemsRespectTierDrops", reader)
          // Reading the key changes -1 to -2; an empty object keeps -1.
          mask0 = mask0 and 0x00000001.inv()
        }
      }
    }
    reader.endObject()

    // Cleared bits in mask0 tell the defaults constructor which values were read.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<MythicIdentificationOptions> = this.constructorRef ?:
        MythicIdentificationOptions::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For {"isUnidentifiedItemsRespectTierDrops":true} this passes (true, -2, null).
    return localConstructor.newInstance(isUnidentifiedItemsRespectTierDrops, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: MythicIdentificationOptions?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isUnidentifiedItemsRespectTierDrops")
    // The boolean is always written, so absent input still produces an explicit value on output.
    booleanAdapter.toJson(writer, value.isUnidentifiedItemsRespectTierDrops)
    writer.endObject()
  }
}
