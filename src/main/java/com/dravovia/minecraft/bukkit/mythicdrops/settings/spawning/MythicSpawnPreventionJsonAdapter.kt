/*
 * Converts MythicSpawnPrevention to and from JSON through Moshi. fromJson reads four boolean flags
 * and a string-to-int map, clearing one mask bit per key it finds, then calls a cached,
 * reflectively found defaults constructor so missing keys take the class's defaults. toJson writes
 * all five keys back in the options order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.spawning

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MythicSpawnPreventionJsonAdapter(moshi: Moshi) : 
        JsonAdapter<MythicSpawnPrevention>() {
  /**
   * Index order here decides which mask bit each key clears: "isSpawnEgg" is bit 0 and "aboveY" is
   * bit 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isSpawnEgg", "isSpawner",
      "isCustom", "isReinforcements", "aboveY")

  /**
   * One boxed Boolean adapter serves all four flags, so a JSON null can be detected and rejected.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isSpawnEgg")

  private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Int::class.javaObjectType), emptySet(), "aboveY")

  @Volatile
  private var constructorRef: Constructor<MythicSpawnPrevention>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MythicSpawnPrevention").append(')')
  }

  override fun fromJson(reader: JsonReader): MythicSpawnPrevention {
    // false is only a placeholder; if the key is missing its mask bit stays set and the
    // constructor's default is used instead.
    var isSpawnEgg: Boolean = false
    var isSpawner: Boolean = false
    var isCustom: Boolean = false
    var isReinforcements: Boolean = false
    var aboveY: Map<String, Int>? = null
    // Example: an object with only "isSpawner" and "aboveY" clears bits 1 and 4, giving
    // 0xffffffed, so the other three flags take their defaults.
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
          isSpawnEgg = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isSpawnEgg", "isSpawnEgg", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          isSpawner = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isSpawner", "isSpawner", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          isCustom = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isCustom", "isCustom", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          isReinforcements = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isReinforcements", "isReinforcements", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // A null map for a present key throws, even though a missing key would be defaulted.
          aboveY = mapOfStringIntAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("aboveY", "aboveY", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    var constructorRef = constructorRef
    if (constructorRef == null) {
      // Primitive boolean and int types are required because getDeclaredConstructor matches
      // parameter types exactly.
      constructorRef =
          MythicSpawnPrevention::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }
    // The local booleans are boxed for this reflective call, and newInstance unboxes them for the
    // primitive parameters.
    return constructorRef.newInstance(isSpawnEgg, isSpawner, isCustom, isReinforcements, aboveY, mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value: MythicSpawnPrevention?) {
    // Only non-null objects can be written; a null value needs a wrapping adapter.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every flag is written even when it equals its default, so the output always has all five
    // keys.
    writer.name("isSpawnEgg")
    booleanAdapter.toJson(writer, value.isSpawnEgg)
    writer.name("isSpawner")
    booleanAdapter.toJson(writer, value.isSpawner)
    writer.name("isCustom")
    booleanAdapter.toJson(writer, value.isCustom)
    writer.name("isReinforcements")
    booleanAdapter.toJson(writer, value.isReinforcements)
    writer.name("aboveY")
    mapOfStringIntAdapter.toJson(writer, value.aboveY)
    writer.endObject()
  }
}
