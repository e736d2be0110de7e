/*
 * Reads and writes MythicArmorSettings as a JSON object with a version string and a blocked set of
 * Material values. Both keys are optional in the input. fromJson clears one mask bit for each key
 * it reads, and the reflected constructor supplies defaults for any field whose bit stays set. The
 * constructor is looked up once and cached in a volatile field, while toJson always writes both
 * keys.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

import java.lang.reflect.Constructor

import org.bukkit.Material

class MythicArmorSettingsJsonAdapter(moshi: Moshi) :
  JsonAdapter<MythicArmorSettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("version",
      "blocked")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "version")

  private val setOfMaterialAdapter: JsonAdapter<Set<Material>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, Material::class.java),
      emptySet(), "blocked")

  @Volatile
  private var constructorRef: Constructor<MythicArmorSettings>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MythicArmorSettings").append(')')
  }

  override fun fromJson(reader: JsonReader): MythicArmorSettings {
    var version: String? = null
    var blocked: Set<Material>? = null
    // All bits set means every field uses its default until it is read; for example, reading only
    // blocked leaves the mask at 0xfffffffd, so version comes from the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // 0xfffffffe clears bit 0, which belongs to version as the first constructor argument.
        0 -> {
          version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
              "version", reader)
          // Clear the default bit so the constructor uses the read version.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // 0xfffffffd clears bit 1, which belongs to blocked as the second argument; reading both
        // keys leaves the mask at 0xfffffffc.
        1 -> {
          blocked = setOfMaterialAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("blocked", "blocked", reader)
          // Clear the default bit so the constructor uses the read blocked set.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // The parameters are the two fields, the mask and the default marker type, and the lookup runs
    // only while the cached reference is empty.
    val constructor = this.constructorRef ?:
      MythicArmorSettings::class.java.getDeclaredConstructor(
        String::class.java, Set::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
    // A missing field arrives here as null, which works because its mask bit remains set; null is
    // passed for the marker argument.
    return constructor.newInstance(version, blocked, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: MythicArmorSettings?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both keys are always written, in the same order as the options list.
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.name("blocked")
    setOfMaterialAdapter.toJson(writer, value.blocked)
    writer.endObject()
  }
}
