/*
 * Converts MythicMultiworld to and from a JSON object whose only recognised key is
 * "enabledWorlds", and hands the string list itself to a Moshi list adapter. fromJson walks the
 * object's names and stores a matched value in a local. It records that read by clearing a bit in
 * mask0, then builds the result through a reflective constructor that also takes the mask and a
 * marker argument. That constructor is looked up on first use and cached in constructorRef. toJson
 * always writes the key, whatever the list holds.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.config

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
public class MythicMultiworldJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MythicMultiworld>() {
  /**
   * selectName returns 0 for "enabledWorlds" and -1 for any other name, so both when branches
   * below match these indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("enabledWorlds")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "enabledWorlds")

  /**
   * Volatile so a constructor cached by one thread is visible to others; if two threads race, each
   * performs the same lookup and either result works.
   */
  @Volatile
  private var constructorRef: Constructor<MythicMultiworld>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MythicMultiworld").append(')')
    }

  override fun fromJson(reader: JsonReader): MythicMultiworld {
    var enabledWorlds: List<String>? = null
    // Every bit starts set, meaning "not read"; an empty object {} leaves -1.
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
          // An explicit JSON null throws here rather than falling back to a default; only an
          // absent key leaves the value to the constructor.
          enabledWorlds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabledWorlds",
              "enabledWorlds", reader)
          // Clearing bit 0 turns -1 into -2.
          mask0 = mask0 and 0x00000001.inv()
        }
      }
    }
    reader.endObject()

    // Cleared bits in mask0 tell the defaults constructor which values were read.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<MythicMultiworld> = this.constructorRef ?:
        MythicMultiworld::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For {"enabledWorlds":["a"]} this passes (["a"], -2, null); the trailing null fills the
    // marker parameter.
    return localConstructor.newInstance(enabledWorlds, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: MythicMultiworld?) {
    if (value == null) {
      // Null must be handled by a nullSafe wrapper before this adapter is reached.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabledWorlds")
    listOfStringAdapter.toJson(writer, value.enabledWorlds)
    writer.endObject()
  }
}
