/*
 * Reads and writes MythicIdentificationItems as a JSON object with the keys "identityTome" and
 * "unidentifiedItem", delegating each value to the Moshi adapter for its options type. fromJson
 * matches each name against a precomputed option list and keeps each matched value in a local.
 * Each read clears that field's bit in mask0, and names outside the list are skipped. The locals
 * and the mask then go to a reflective constructor that is cached in constructorRef after the
 * first lookup. toJson writes both keys in a fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.identification

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.identification.items.IdentityTomeOptions
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.identification.items.UnidentifiedItemOptions
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
public class MythicIdentificationItemsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MythicIdentificationItems>() {
  /**
   * The order here fixes the indices: "identityTome" is 0 and "unidentifiedItem" is 1, matching
   * the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("identityTome",
      "unidentifiedItem")

  private val identityTomeOptionsAdapter: JsonAdapter<IdentityTomeOptions> =
    moshi.adapter(IdentityTomeOptions::class.java, emptySet(), "identityTome")

  private val unidentifiedItemOptionsAdapter: JsonAdapter<UnidentifiedItemOptions> =
    moshi.adapter(UnidentifiedItemOptions::class.java, emptySet(), "unidentifiedItem")

  @Volatile
  private var constructorRef: Constructor<MythicIdentificationItems>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MythicIdentificationItems").append(')')
    }

  override fun fromJson(reader: JsonReader): MythicIdentificationItems {
    var identityTome: IdentityTomeOptions? = null
    var unidentifiedItem: UnidentifiedItemOptions? = null
    // Bit 0 tracks identityTome and bit 1 tracks unidentifiedItem; while a bit is still set, that
    // field was not read.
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
          // A present key with a null value is an error rather than a default.
          identityTome = identityTomeOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identityTome",
              "identityTome", reader)
          // If the key appears twice, the later value wins, and clearing the bit again changes
          // nothing.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          unidentifiedItem = unidentifiedItemOptionsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("unidentifiedItem", "unidentifiedItem", reader)
          // With both keys read, the mask goes -1 → -2 → -4; with only unidentifiedItem, it ends
          // at -3, so identityTome alone falls back.
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()

    // Cleared bits in mask0 tell the defaults constructor which values were read.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<MythicIdentificationItems> = this.constructorRef ?:
        MythicIdentificationItems::class.java.getDeclaredConstructor(IdentityTomeOptions::class.java,
        UnidentifiedItemOptions::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Locals for unread keys are still null here; the cleared-bit mask decides which of them the
    // constructor replaces.
    return localConstructor.newInstance(identityTome, unidentifiedItem, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: MythicIdentificationItems?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both properties are written on every call, so output always carries both keys even if the
    // input lacked one.
    writer.beginObject()
    writer.name("identityTome")
    identityTomeOptionsAdapter.toJson(writer, value.identityTome)
    writer.name("unidentifiedItem")
    unidentifiedItemOptionsAdapter.toJson(writer, value.unidentifiedItem)
    writer.endObject()
  }
}
