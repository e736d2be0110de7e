/*
 * Reads and writes MythicRepairItem as a JSON object with the keys name, material, itemName,
 * itemLore and repairCosts, passing each value to a Moshi adapter chosen for its type. fromJson
 * collects the fields into locals and records in a bit mask whether repairCosts was read. It then
 * builds the item through a reflected constructor that takes the values plus that mask. toJson
 * always writes all five keys in a fixed order. The constructor is looked up once and kept in a
 * volatile field that is shared across calls.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.repair

import com.dravovia.minecraft.bukkit.mythicdrops.api.repair.RepairCost
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

import java.lang.reflect.Constructor

import org.bukkit.Material

class MythicRepairItemJsonAdapter(moshi: Moshi) : JsonAdapter<MythicRepairItem>() {
  /**
   * Positions in this list are the indexes that selectName returns in fromJson, so reordering the
   * names changes which branch handles each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "name",
    "material",
    "itemName",
    "itemLore",
    "repairCosts"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java, emptySet(),
    "name"
  )

  private val materialAdapter: JsonAdapter<Material> = moshi.adapter(
    Material::class.java, emptySet(),
    "material"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java, emptySet(),
    "itemName"
  )

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "itemLore")

  private val listOfRepairCostAdapter: JsonAdapter<List<RepairCost>> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, RepairCost::class.java), emptySet(),
      "repairCosts")

  /**
   * Filled on the first fromJson call; because it is volatile, other threads see the stored
   * constructor, and a race at worst repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MythicRepairItem>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MythicRepairItem").append(')')
  }

  override fun fromJson(reader: JsonReader): MythicRepairItem {
    var name: String? = null
    var material: Material? = null
    var itemName: String? = null
    var itemLore: List<String>? = null
    var repairCosts: List<RepairCost>? = null
    // Starts with every bit set; the constructor treats a field whose bit stays set as defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their value rather than causing a failure.
          reader.skipName()
          reader.skipValue()
        }
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> material = materialAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("material", "material", reader)
        // itemName may be JSON null or absent, and it is passed on as null in either case.
        2 -> itemName = nullableStringAdapter.fromJson(reader)
        3 -> itemLore = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemLore", "itemLore", reader)
        // 0xffffffef clears only bit 4 (value 16), which matches repairCosts as the fifth
        // constructor argument.
        4 -> {
          repairCosts = listOfRepairCostAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("repairCosts", "repairCosts", reader)
          // Clear the default bit so the constructor uses the read repairCosts.
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    val constructor = this.constructorRef ?: MythicRepairItem::class.java.getDeclaredConstructor(
          String::class.java, Material::class.java, String::class.java, List::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
    // name, material and itemLore must appear, and a missing key throws a missing-property error;
    // an explicit null was already rejected while reading. repairCosts is passed even when it is
    // null, because its mask bit is still set.
    return constructor.newInstance(name ?: throw Util.missingProperty("name", "name", reader),
        material ?: throw Util.missingProperty("material", "material", reader), itemName,
        itemLore ?: throw Util.missingProperty("itemLore", "itemLore", reader), repairCosts, mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value: MythicRepairItem?) {
    // This adapter does not write JSON null itself, so a null value is refused before any output
    // is written.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("material")
    materialAdapter.toJson(writer, value.material)
    writer.name("itemName")
    nullableStringAdapter.toJson(writer, value.itemName)
    writer.name("itemLore")
    listOfStringAdapter.toJson(writer, value.itemLore)
    writer.name("repairCosts")
    listOfRepairCostAdapter.toJson(writer, value.repairCosts)
    writer.endObject()
  }
}
