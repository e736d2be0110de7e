/*
 * Converts EntityEquipmentChances to and from a JSON object holding six float fields, handling
 * each value through one Moshi float adapter. fromJson matches keys against a prebuilt options
 * table and collects values into nullable locals. It builds the object only after the whole JSON
 * object is consumed, so an absent or null field fails with an error naming that field. toJson
 * writes the same six names in a fixed order and rejects a null value.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.debug

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonDataException
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

class EntityEquipmentChancesJsonAdapter(moshi: Moshi) : JsonAdapter<EntityEquipmentChances>() {
    /**
     * Each name's position in this table is the branch number matched in fromJson, so reordering
     * these names also requires reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "helmet",
        "chestplate", "leggings", "boots", "mainHand", "offHand")

    /**
     * All six fields share this one adapter; "helmet" is passed only as the property name for the
     * lookup.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
        emptySet(), "helmet")

    override fun toString(): String {
        return buildString(44) {
            append("GeneratedJsonAdapter(")
            append("EntityEquipmentChances")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): EntityEquipmentChances {
        // The locals stay null until their key is read; a key that appears twice is overwritten by
        // its last value.
        var helmet: Float? = null
        var chestplate: Float? = null
        var leggings: Float? = null
        var boots: Float? = null
        var mainHand: Float? = null
        var offHand: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a known field throws at once instead of being treated as an
                // absent field.
                0 -> helmet = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("helmet",
                    "helmet",
                    reader)
                1 -> chestplate = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chestplate",
                    "chestplate",
                    reader)
                2 -> leggings = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leggings",
                    "leggings",
                    reader)
                3 -> boots = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("boots",
                    "boots",
                    reader)
                4 -> mainHand = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mainHand",
                    "mainHand",
                    reader)
                5 -> offHand = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offHand",
                    "offHand",
                    reader)
                -1 -> {
                    // selectName returns -1 for a name not in options; skipping both the name and
                    // its value ignores unknown keys, so {"helmet":1,"extra":2,...} reads as if
                    // "extra" were not there.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key never read throws here, e.g. an object holding only five of the six keys fails
        // on the sixth.
        return EntityEquipmentChances(
          helmet = helmet ?: throw Util.missingProperty("helmet", "helmet", reader),
          chestplate = chestplate ?: throw Util.missingProperty("chestplate", "chestplate", reader),
          leggings = leggings ?: throw Util.missingProperty("leggings", "leggings", reader),
          boots = boots ?: throw Util.missingProperty("boots", "boots", reader),
          mainHand = mainHand ?: throw Util.missingProperty("mainHand", "mainHand", reader),
          offHand = offHand ?: throw Util.missingProperty("offHand", "offHand", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EntityEquipmentChances?) {
        // A null value is refused; callers who need null output wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("helmet")
        floatAdapter.toJson(writer, value.helmet)
        writer.name("chestplate")
        floatAdapter.toJson(writer, value.chestplate)
        writer.name("leggings")
        floatAdapter.toJson(writer, value.leggings)
        writer.name("boots")
        floatAdapter.toJson(writer, value.boots)
        writer.name("mainHand")
        floatAdapter.toJson(writer, value.mainHand)
        writer.name("offHand")
        floatAdapter.toJson(writer, value.offHand)
        writer.endObject()
    }
}
