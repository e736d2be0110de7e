/*
 * Converts MythicRepairCost objects to and from JSON objects with nine keys, using Moshi. fromJson
 * reads each recognised key into a nullable local and then calls the constructor with named
 * arguments, so no property gets a default. itemLore, itemName and enchantments may be absent or
 * null. The other six are required, and an explicit null throws unexpectedNull while a missing key
 * throws missingProperty. toJson writes all nine keys in the same order as the options table.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.repair

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

import org.bukkit.Material
import org.bukkit.enchantments.Enchantment

class MythicRepairCostJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MythicRepairCost>() {
  /**
   * The position of each name here is the index that selectName returns, and the when branches 0
   * to 8 in fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("itemLore", "itemName",
      "material", "amount", "repairPercentagePerCost", "experienceCost", "priority", "name",
      "enchantments")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "itemLore")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "itemName")

  private val materialAdapter: JsonAdapter<Material> = moshi.adapter(Material::class.java,
      emptySet(), "material")

  /**
   * This one Int adapter also reads and writes experienceCost and priority; the "amount" name
   * passed here is only the field name given to Moshi.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "amount")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "repairPercentagePerCost")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableMapOfEnchantmentIntAdapter: JsonAdapter<Map<Enchantment, Int>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, Enchantment::class.java,
      Integer::class.javaObjectType), emptySet(), "enchantments")

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("MythicRepairCost").append(')')
  }

  override fun fromJson(reader: JsonReader): MythicRepairCost {
    // Every local starts as null, so after the loop a null means the key was absent, or, for the
    // three nullable properties, that it was absent or given as null.
    var itemLore: List<String>? = null
    var itemName: String? = null
    var material: Material? = null
    var amount: Int? = null
    var repairPercentagePerCost: Double? = null
    var experienceCost: Int? = null
    var priority: Int? = null
    var name: String? = null
    var enchantments: Map<Enchantment, Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped together with their values, and if a known key is repeated, the
      // later value replaces the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Nullable adapters accept a JSON null or a missing key without error, leaving the
        // property null.
        0 -> itemLore = nullableListOfStringAdapter.fromJson(reader)
        1 -> itemName = nullableStringAdapter.fromJson(reader)
        2 -> material = materialAdapter.fromJson(reader) ?: throw Util.unexpectedNull("material",
            "material", reader)
        3 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        4 -> repairPercentagePerCost = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("repairPercentagePerCost", "repairPercentagePerCost", reader)
        5 -> experienceCost = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "experienceCost", "experienceCost", reader)
        6 -> priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
            "priority", reader)
        7 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        8 -> enchantments = nullableMapOfEnchantmentIntAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Named arguments are evaluated in the order written, so only the first missing required key
    // is reported; for example, JSON that has material and amount but lacks both
    // repairPercentagePerCost and priority fails on repairPercentagePerCost.
    return MythicRepairCost(
        itemLore = itemLore,
        itemName = itemName,
        material = material ?: throw Util.missingProperty("material", "material", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        repairPercentagePerCost = repairPercentagePerCost ?: throw
            Util.missingProperty("repairPercentagePerCost", "repairPercentagePerCost", reader),
        experienceCost = experienceCost ?: throw Util.missingProperty("experienceCost",
            "experienceCost", reader),
        priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        enchantments = enchantments
    )
  }

  override fun toJson(writer: JsonWriter, value: MythicRepairCost?) {
    // Writing a null MythicRepairCost throws; wrap the adapter with nullSafe to allow it.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null itemLore, itemName and enchantments are passed to the nullable adapters rather than
    // being skipped here, so whether they appear in the output depends on the writer's null
    // handling.
    writer.name("itemLore")
    nullableListOfStringAdapter.toJson(writer, value.itemLore)
    writer.name("itemName")
    nullableStringAdapter.toJson(writer, value.itemName)
    writer.name("material")
    materialAdapter.toJson(writer, value.material)
    writer.name("amount")
    intAdapter.toJson(writer, value.amount)
    writer.name("repairPercentagePerCost")
    doubleAdapter.toJson(writer, value.repairPercentagePerCost)
    writer.name("experienceCost")
    intAdapter.toJson(writer, value.experienceCost)
    writer.name("priority")
    intAdapter.toJson(writer, value.priority)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("enchantments")
    nullableMapOfEnchantmentIntAdapter.toJson(writer, value.enchantments)
    writer.endObject()
  }
}
