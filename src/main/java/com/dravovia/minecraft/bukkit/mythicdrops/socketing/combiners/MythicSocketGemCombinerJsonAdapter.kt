/*
 * Converts a MythicSocketGemCombiner to and from a JSON object with the keys uuid and location,
 * passing each value to a UUID or Vec3 adapter taken from Moshi at construction. Both keys are
 * required on read, and writing emits both in that order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.socketing.combiners

import com.dravovia.minecraft.bukkit.mythicdrops.api.locations.Vec3
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.util.UUID

@Suppress("unused")
class MythicSocketGemCombinerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MythicSocketGemCombiner>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "location")

  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter<UUID>(UUID::class.java, emptySet(),
      "uuid")

  private val vec3Adapter: JsonAdapter<Vec3> = moshi.adapter<Vec3>(Vec3::class.java, emptySet(),
      "location")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("MythicSocketGemCombiner").append(')') }

  override fun fromJson(reader: JsonReader): MythicSocketGemCombiner {
    var uuid: UUID? = null
    var location: Vec3? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the options list, with 0 for uuid and 1 for location. Unknown keys are
      // skipped, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws unexpectedNull at once, while a key that never appears is
        // caught after the loop by missingProperty.
        0 -> uuid = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> location = vec3Adapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
            "location", reader)
      }
    }
    reader.endObject()
    return MythicSocketGemCombiner(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        location = location ?: throw Util.missingProperty("location", "location", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null, so callers that need null output must wrap
   * the adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: MythicSocketGemCombiner?): Unit {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    uUIDAdapter.toJson(writer, value.uuid)
    writer.name("location")
    vec3Adapter.toJson(writer, value.location)
    writer.endObject()
  }
}
