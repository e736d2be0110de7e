/*
 * Converts MythicIdentifyingSettings to and from a JSON object with the keys version, options and
 * items, passing each value to an adapter taken from the supplied Moshi instance. Reading notes in
 * a bit mask which keys were present and passes that mask to the Kotlin default-arguments
 * constructor, so absent keys take the class's own defaults. Writing emits all three keys, in that
 * order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.identification.IdentificationItems
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.identification.IdentificationOptions
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

class MythicIdentifyingSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<MythicIdentifyingSettings>() {
  /**
   * The key order fixes the indices that selectName returns: 0 is version, 1 is options and 2 is
   * items. The mask bits in fromJson follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "options", "items")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "version")

  private val identificationOptionsAdapter: JsonAdapter<IdentificationOptions> =
   moshi.adapter(IdentificationOptions::class.java, emptySet(), "options")

  private val identificationItemsAdapter: JsonAdapter<IdentificationItems> = moshi.adapter(IdentificationItems::class.java,
      emptySet(), "items")

  /**
   * The constructor is found by reflection on the first read and cached here. Two threads reading
   * at once may both look it up, and either result gets stored.
   */
  @Volatile
  private var constructorRef: Constructor<MythicIdentifyingSettings>? = null

  override fun toString(): String = "GeneratedJsonAdapter(".plus("MythicIdentifyingSettings").plus(")")

  override fun fromJson(reader: JsonReader): MythicIdentifyingSettings {
    var version: String? = null
    var identificationOptions: IdentificationOptions? = null
    var items: IdentificationItems? = null
    // Each cleared bit marks a parameter that was read and must not take its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped, name and value together, instead of failing the read.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected with an error naming the key, while an absent key
          // only leaves its bit set.
          version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
          // Example: starting from -1 (all bits set), reading only version and items leaves
          // 0xFFFFFFFA, so bit 1 stays set and options falls back to its default. A repeated key
          // overwrites the earlier value and clears the same bit again.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          identificationOptions = identificationOptionsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("options_", "options", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          items = identificationItemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<MythicIdentifyingSettings>? = this.constructorRef
    return if (localConstructor == null) {
      // The extra Int parameter takes the mask, and the trailing marker parameter is passed null.
      // Absent fields arrive as null but are replaced by defaults because their bits are still
      // set.
      val constructor = MythicIdentifyingSettings::class.java.getDeclaredConstructor(String::class.java,
          IdentificationOptions::class.java, IdentificationItems::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      constructor.newInstance(version, identificationOptions, items, mask0, null)
    } else {
      localConstructor.newInstance(version, identificationOptions, items, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: MythicIdentifyingSettings?) {
    if (value == null) {
      // Null is refused here, so callers that need nulls must wrap this adapter with nullSafe().
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.name("options")
    identificationOptionsAdapter.toJson(writer, value.options)
    writer.name("items")
    identificationItemsAdapter.toJson(writer, value.items)
    writer.endObject()
  }
}
