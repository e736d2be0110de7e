/*
 * Converts MythicCreatureSpawningSettings to and from a JSON object with the keys version,
 * spawnPrevention, dropMultipliers and tierDrops. fromJson matches each key against a fixed name
 * list and parses its value with a Moshi adapter, skipping any key it does not know. It marks the
 * keys it has seen by clearing bits in an int mask. The Kotlin default-argument constructor then
 * fills in the properties whose keys were missing. toJson writes all four keys back through the
 * same adapters.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.spawning.SpawnPrevention
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor
import org.bukkit.entity.EntityType

class MythicCreatureSpawningSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MythicCreatureSpawningSettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("version", "spawnPrevention",
      "dropMultipliers", "tierDrops")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "version")
  private val spawnPreventionAdapter: JsonAdapter<SpawnPrevention> =
      moshi.adapter<SpawnPrevention>(SpawnPrevention::class.java, emptySet(), "spawnPrevention")
  /**
   * Builds the full generic type Map<EntityType, Double> so that Moshi parses the keys as
   * EntityType values and boxes the numbers as Double.
   */
  private val mapOfEntityTypeDoubleAdapter: JsonAdapter<Map<EntityType, Double>> =
      moshi.adapter<Map<EntityType, Double>>(Types.newParameterizedType(Map::class.java,
      EntityType::class.java, Double::class.javaObjectType), emptySet(), "dropMultipliers")
  /**
   * The value type is nested as List<String>, so each EntityType key maps to a JSON array of
   * strings.
   */
  private val mapOfEntityTypeListOfStringAdapter: JsonAdapter<Map<EntityType, List<String>>> =
      moshi.adapter<Map<EntityType, List<String>>>(Types.newParameterizedType(Map::class.java,
      EntityType::class.java, Types.newParameterizedType(List::class.java,
      String::class.java)), emptySet(), "tierDrops")

  /**
   * Stores the reflective constructor once it has been found, so later fromJson calls can reuse
   * it.
   */
  @Volatile
  private var constructorRef: Constructor<MythicCreatureSpawningSettings>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("MythicCreatureSpawningSettings").append(')')
  }

  override fun fromJson(reader: JsonReader): MythicCreatureSpawningSettings {
    var version: String? = null
    var spawnPrevention: SpawnPrevention? = null
    var dropMultipliers: Map<EntityType, Double>? = null
    var tierDrops: Map<EntityType, List<String>>? = null
    // All bits set means all four properties start out defaulted; bits 0 to 3 belong to version,
    // spawnPrevention, dropMultipliers and tierDrops in that order.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // The returned index follows the order of the names in options, and -1 means the name is not
      // in that list.
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
              "version", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          spawnPrevention = spawnPreventionAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("spawnPrevention", "spawnPrevention", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A present but null map throws through Util.unexpectedNull; a missing key is not an
          // error and leaves bit 2 set.
          dropMultipliers = mapOfEntityTypeDoubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dropMultipliers", "dropMultipliers", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          tierDrops = mapOfEntityTypeListOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("tierDrops", "tierDrops", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        else -> Unit
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: MythicCreatureSpawningSettings::class.java.getDeclaredConstructor(String::class.java, SpawnPrevention::class.java, Map::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Reading only spawnPrevention clears bit 1 and gives 0xfffffffd, so version, dropMultipliers
    // and tierDrops are passed as null and then replaced by their defaults.
    return localConstructor.newInstance(
        version,
        spawnPrevention,
        dropMultipliers,
        tierDrops,
        mask0,
        null
    )
  }

  /**
   * Writing a null value is rejected; all four keys are always written, in the same order as the
   * options list.
   */
  override fun toJson(writer: JsonWriter, value: MythicCreatureSpawningSettings?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.name("spawnPrevention")
    spawnPreventionAdapter.toJson(writer, value.spawnPrevention)
    writer.name("dropMultipliers")
    mapOfEntityTypeDoubleAdapter.toJson(writer, value.dropMultipliers)
    writer.name("tierDrops")
    mapOfEntityTypeListOfStringAdapter.toJson(writer, value.tierDrops)
    writer.endObject()
  }
}
