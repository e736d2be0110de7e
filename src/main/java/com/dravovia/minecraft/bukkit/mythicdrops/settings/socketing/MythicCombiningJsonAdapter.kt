/*
 * Converts MythicCombining to and from a JSON object with two boolean keys using Moshi. fromJson
 * accepts the keys in any order, skips unknown names, and rejects an explicit JSON null. It then
 * builds the object through the Kotlin default-argument constructor, found by reflection, passing
 * a bitmask so that absent keys keep their declared defaults. toJson always writes both keys in a
 * fixed order. The reflected constructor is cached in a volatile field that is shared by every
 * call on this adapter.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

public class MythicCombiningJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MythicCombining>() {
  /**
   * The positions in this list are the indexes that selectName returns, so reordering the names
   * would swap which branch in fromJson assigns which property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isRequireSameFamily", "isRequireSameLevel")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isRequireSameFamily")

  @Volatile
  private var constructorRef: Constructor<MythicCombining>? = null

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MythicCombining").append(')') }

  public override fun fromJson(reader: JsonReader): MythicCombining {
    var isRequireSameFamily: Boolean = false
    var isRequireSameLevel: Boolean = false
    // Each cleared bit marks a property read from JSON; the synthetic constructor defaults the rest.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          isRequireSameFamily = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRequireSameFamily",
              "isRequireSameFamily", reader)
          // With only isRequireSameLevel present, -1 and 0xfffffffd leaves bit 0 set, so
          // isRequireSameFamily takes its default rather than the placeholder false.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          isRequireSameLevel = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRequireSameLevel",
              "isRequireSameLevel", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // The constructor is looked up lazily on first use, and two concurrent first calls may each
    // resolve and store it harmlessly, since the result is the same.
    val localConstructor: Constructor<MythicCombining> = this.constructorRef ?:
        MythicCombining::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask goes in the Int slot, and the trailing null fills the marker parameter that
    // distinguishes the synthetic constructor.
    return localConstructor.newInstance(isRequireSameFamily, isRequireSameLevel, mask0,
        null)
  }

  public override fun toJson(writer: JsonWriter, value: MythicCombining?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isRequireSameFamily")
    booleanAdapter.toJson(writer, value.isRequireSameFamily)
    writer.name("isRequireSameLevel")
    booleanAdapter.toJson(writer, value.isRequireSameLevel)
    writer.endObject()
  }
}
