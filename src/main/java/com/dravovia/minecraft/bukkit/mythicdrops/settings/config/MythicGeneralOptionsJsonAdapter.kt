/*
 * Converts MythicGeneralOptions to and from a JSON object with sixteen named fields, using Moshi's
 * streaming reader and writer. Reading matches each key against a fixed name table, decodes the
 * value with a per-type delegate adapter, and clears one bit of an int mask for each field it
 * sees. Fields that never appear keep their bit set, so Kotlin's default-arguments constructor
 * fills them from the parameter defaults declared on MythicGeneralOptions. That constructor is
 * found by reflection on the first read and cached in a volatile field shared by later calls.
 * Writing emits every field in the same fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.config

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.config.BlankMobSpawn
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonDataException
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

import java.io.IOException
import java.lang.reflect.Constructor

import org.bukkit.ChatColor

public class MythicGeneralOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<MythicGeneralOptions>() {
  /**
   * The position of each name here is the index selectName returns, from 0 for isGiveMobsNames to
   * 15 for isDisableLegacyItemChecks. The when branches and mask bits in fromJson rely on this
   * exact order, so reordering the table without changing them would store values in the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isGiveMobsNames",
      "isGiveMobsColoredNames", "isGiveAllMobsNames", "isDisplayMobEquipment",
      "isCanMobsPickUpEquipment", "blankMobSpawn", "isAllowItemsToBeRepairedByAnvil",
      "isRandomizeLeatherColors", "defaultSocketGemColorOnItems", "isUseTierColorForSocketName",
      "isRequirePlayerKillForDrops", "isOnlyRollBonusEnchantmentsOnce", "isOnlyRollBonusAttributesOnce",
      "isAllowItemsToHaveRepairCostRemovedByGrindstone", "isAllowNetheriteUpgrade",
      "isDisableLegacyItemChecks")

  /**
   * One Boolean delegate serves all fourteen flag fields in both fromJson and toJson.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isGiveMobsNames")

  private val blankMobSpawnAdapter: JsonAdapter<BlankMobSpawn> =
      moshi.adapter(BlankMobSpawn::class.java, emptySet(), "blankMobSpawn")

  private val chatColorAdapter: JsonAdapter<ChatColor> =
      moshi.adapter(ChatColor::class.java, emptySet(), "defaultSocketGemColorOnItems")

  @Volatile
  private var constructorRef: Constructor<MythicGeneralOptions>? = null

  override fun toString(): kotlin.String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MythicGeneralOptions").append(')')
  }

  override fun fromJson(reader: JsonReader): MythicGeneralOptions {
    // These false and null starting values are placeholders. They are always passed to the
    // constructor, but any parameter whose mask bit is still set gets its declared default
    // instead, so a placeholder never becomes a field value.
    var isGiveMobsNames: kotlin.Boolean? = false
    var isGiveMobsColoredNames: kotlin.Boolean? = false
    var isGiveAllMobsNames: kotlin.Boolean? = false
    var isDisplayMobEquipment: kotlin.Boolean? = false
    var isCanMobsPickUpEquipment: kotlin.Boolean? = false
    var blankMobSpawn: BlankMobSpawn? = null
    var isAllowItemsToBeRepairedByAnvil: kotlin.Boolean? = false
    var isRandomizeLeatherColors: kotlin.Boolean? = false
    var defaultSocketGemColorOnItems: ChatColor? = null
    var isUseTierColorForSocketName: kotlin.Boolean? = false
    var isRequirePlayerKillForDrops: kotlin.Boolean? = false
    var isOnlyRollBonusEnchantmentsOnce: kotlin.Boolean? = false
    var isOnlyRollBonusAttributesOnce: kotlin.Boolean? = false
    var isAllowItemsToHaveRepairCostRemovedByGrindstone: kotlin.Boolean? = false
    var isAllowNetheriteUpgrade: kotlin.Boolean? = false
    var isDisableLegacyItemChecks: kotlin.Boolean? = false
    // Starting at -1 sets all 32 bits, which means "use the default" for every parameter. Reading
    // the field at index n clears bit n. For example, if only isGiveMobsNames (bit 0) and
    // blankMobSpawn (bit 5) are present, the mask ends as 0xffffffde.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key outside the table, otherwise that key's index in options.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader on the next key, so an unknown
          // key of any shape, nested objects included, is ignored.
          reader.skipValue()
        }
        0 -> {
          // A key given with an explicit JSON null fails with the JsonDataException that
          // Util.unexpectedNull builds, which reports the field and reader path. Only a key that
          // is missing altogether falls back to the default.
          isGiveMobsNames = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGiveMobsNames",
              "isGiveMobsNames", reader)
          // Each branch's constant has only its own index bit cleared: 0xfffffffe clears bit 0,
          // and case 8 below clears 0x100. If a key repeats, the later value overwrites the
          // earlier one and the bit simply stays cleared.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          isGiveMobsColoredNames = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGiveMobsColoredNames",
              "isGiveMobsColoredNames", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          isGiveAllMobsNames = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGiveAllMobsNames",
              "isGiveAllMobsNames", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          isDisplayMobEquipment = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDisplayMobEquipment",
              "isDisplayMobEquipment", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          isCanMobsPickUpEquipment = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCanMobsPickUpEquipment",
              "isCanMobsPickUpEquipment", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // Decoding of the BlankMobSpawn value is left to the delegate adapter supplied by the
          // Moshi instance.
          blankMobSpawn = blankMobSpawnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blankMobSpawn",
              "blankMobSpawn", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          isAllowItemsToBeRepairedByAnvil = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAllowItemsToBeRepairedByAnvil",
              "isAllowItemsToBeRepairedByAnvil", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          isRandomizeLeatherColors = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRandomizeLeatherColors",
              "isRandomizeLeatherColors", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // Decoding of the ChatColor value is likewise left to the delegate adapter from the
          // Moshi instance.
          defaultSocketGemColorOnItems = chatColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultSocketGemColorOnItems",
              "defaultSocketGemColorOnItems", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          isUseTierColorForSocketName = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUseTierColorForSocketName",
              "isUseTierColorForSocketName", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          isRequirePlayerKillForDrops = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRequirePlayerKillForDrops",
              "isRequirePlayerKillForDrops", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          isOnlyRollBonusEnchantmentsOnce = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOnlyRollBonusEnchantmentsOnce",
              "isOnlyRollBonusEnchantmentsOnce", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          isOnlyRollBonusAttributesOnce = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOnlyRollBonusAttributesOnce",
              "isOnlyRollBonusAttributesOnce", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          isAllowItemsToHaveRepairCostRemovedByGrindstone = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAllowItemsToHaveRepairCostRemovedByGrindstone",
              "isAllowItemsToHaveRepairCostRemovedByGrindstone", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          isAllowNetheriteUpgrade = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAllowNetheriteUpgrade",
              "isAllowNetheriteUpgrade", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          isDisableLegacyItemChecks = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDisableLegacyItemChecks",
              "isDisableLegacyItemChecks", reader)
          // Bit 15 is the last one used. Bits 16 to 31 stay set, which has no effect because the
          // constructor has only sixteen value parameters.
          mask0 = mask0 and 0xffff7fff.toInt()
        }
      }
    }
    // This consumes the closing brace so the reader is left after the object for whatever reads
    // next.
    reader.endObject()
    // The parameter types must match the constructor exactly. They are the sixteen value types in
    // declaration order, with boolean primitives for the flags, then the int mask, then the marker
    // type. If the class's shape changes, getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor = this.constructorRef ?:
        MythicGeneralOptions::class.java.getDeclaredConstructor(kotlin.Boolean::class.javaPrimitiveType,
        kotlin.Boolean::class.javaPrimitiveType, kotlin.Boolean::class.javaPrimitiveType,
        kotlin.Boolean::class.javaPrimitiveType, kotlin.Boolean::class.javaPrimitiveType,
        BlankMobSpawn::class.java, kotlin.Boolean::class.javaPrimitiveType,
        kotlin.Boolean::class.javaPrimitiveType, ChatColor::class.java,
        kotlin.Boolean::class.javaPrimitiveType, kotlin.Boolean::class.javaPrimitiveType,
        kotlin.Boolean::class.javaPrimitiveType, kotlin.Boolean::class.javaPrimitiveType,
        kotlin.Boolean::class.javaPrimitiveType, kotlin.Boolean::class.javaPrimitiveType,
        kotlin.Boolean::class.javaPrimitiveType,
        kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The constructor is cached so later reads skip the reflective lookup.
        this.constructorRef = it
    }
    // Reflection unboxes the Boolean locals into the primitive parameters. The null passed for the
    // marker parameter is accepted. An exception thrown inside the constructor reaches the caller
    // wrapped in InvocationTargetException.
    return localConstructor.newInstance(isGiveMobsNames, isGiveMobsColoredNames, isGiveAllMobsNames,
        isDisplayMobEquipment, isCanMobsPickUpEquipment, blankMobSpawn,
        isAllowItemsToBeRepairedByAnvil, isRandomizeLeatherColors, defaultSocketGemColorOnItems,
        isUseTierColorForSocketName, isRequirePlayerKillForDrops, isOnlyRollBonusEnchantmentsOnce,
        isOnlyRollBonusAttributesOnce, isAllowItemsToHaveRepairCostRemovedByGrindstone,
        isAllowNetheriteUpgrade, isDisableLegacyItemChecks, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: MythicGeneralOptions?) {
    // A null value is rejected outright. Callers who need null in the output must use the
    // adapter's nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written on every call, with no check for default values, so the output always
    // has all sixteen keys in the table's order and can be read back by fromJson.
    writer.beginObject()
    writer.name("isGiveMobsNames")
    booleanAdapter.toJson(writer, value.isGiveMobsNames)
    writer.name("isGiveMobsColoredNames")
    booleanAdapter.toJson(writer, value.isGiveMobsColoredNames)
    writer.name("isGiveAllMobsNames")
    booleanAdapter.toJson(writer, value.isGiveAllMobsNames)
    writer.name("isDisplayMobEquipment")
    booleanAdapter.toJson(writer, value.isDisplayMobEquipment)
    writer.name("isCanMobsPickUpEquipment")
    booleanAdapter.toJson(writer, value.isCanMobsPickUpEquipment)
    writer.name("blankMobSpawn")
    // blankMobSpawn goes through the same delegate used for reading, so its JSON form matches on
    // both paths.
    blankMobSpawnAdapter.toJson(writer, value.blankMobSpawn)
    writer.name("isAllowItemsToBeRepairedByAnvil")
    booleanAdapter.toJson(writer, value.isAllowItemsToBeRepairedByAnvil)
    writer.name("isRandomizeLeatherColors")
    booleanAdapter.toJson(writer, value.isRandomizeLeatherColors)
    writer.name("defaultSocketGemColorOnItems")
    // defaultSocketGemColorOnItems is written by the ChatColor delegate, the same one fromJson
    // reads with.
    chatColorAdapter.toJson(writer, value.defaultSocketGemColorOnItems)
    writer.name("isUseTierColorForSocketName")
    booleanAdapter.toJson(writer, value.isUseTierColorForSocketName)
    writer.name("isRequirePlayerKillForDrops")
    booleanAdapter.toJson(writer, value.isRequirePlayerKillForDrops)
    writer.name("isOnlyRollBonusEnchantmentsOnce")
    booleanAdapter.toJson(writer, value.isOnlyRollBonusEnchantmentsOnce)
    writer.name("isOnlyRollBonusAttributesOnce")
    booleanAdapter.toJson(writer, value.isOnlyRollBonusAttributesOnce)
    writer.name("isAllowItemsToHaveRepairCostRemovedByGrindstone")
    booleanAdapter.toJson(writer, value.isAllowItemsToHaveRepairCostRemovedByGrindstone)
    writer.name("isAllowNetheriteUpgrade")
    booleanAdapter.toJson(writer, value.isAllowNetheriteUpgrade)
    writer.name("isDisableLegacyItemChecks")
    booleanAdapter.toJson(writer, value.isDisableLegacyItemChecks)
    // Closing the object finishes this value. The writer may still be used for enclosing or later
    // values.
    writer.endObject()
  }
}
