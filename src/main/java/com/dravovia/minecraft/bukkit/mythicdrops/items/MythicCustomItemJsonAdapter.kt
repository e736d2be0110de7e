/*
 * Converts MythicCustomItem objects to and from JSON objects with sixteen named fields, using
 * Moshi's streaming reader and writer. Reading matches each key against a fixed name table and
 * hands its value to a per-type adapter taken from the Moshi instance at construction. It also
 * records in a bitmask which fields appeared. The collected values and that mask then go to
 * MythicCustomItem's Kotlin default-argument constructor, which is found once by reflection and
 * cached. Writing emits every field in the same table order, so output always carries all sixteen
 * keys.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.items

import com.dravovia.minecraft.bukkit.mythicdrops.api.attributes.MythicAttribute
import com.dravovia.minecraft.bukkit.mythicdrops.api.enchantments.MythicEnchantment
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonDataException
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util

import org.bukkit.Material
import org.bukkit.inventory.ItemFlag

import java.lang.reflect.Constructor
import java.lang.reflect.Type

class MythicCustomItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MythicCustomItem>() {
    /**
     * The order here matters: selectName returns a name's position in this table, and that
     * position picks both the when branch in fromJson and the bit cleared in mask0, so inserting
     * or reordering a name shifts both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "displayName", "chanceToDropOnDeath", "enchantments", "lore", "material", "isBroadcastOnFind", "hasDurability",
        "durability", "hasCustomModelData", "customModelData", "isUnbreakable", "weight", "attributes", "isGlow", "itemFlags"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "chanceToDropOnDeath")
    private val setOfMythicEnchantmentAdapter: JsonAdapter<Set<MythicEnchantment>> =
        moshi.adapter(Types.newParameterizedType(Set::class.java, MythicEnchantment::class.java), emptySet(), "enchantments")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "lore")
    private val materialAdapter: JsonAdapter<Material> = moshi.adapter(Material::class.java, emptySet(), "material")
    /**
     * One adapter per value type is shared across fields; this one serves all five boolean fields,
     * as intAdapter serves both int fields and doubleAdapter both double fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isBroadcastOnFind")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "durability")
    private val setOfMythicAttributeAdapter: JsonAdapter<Set<MythicAttribute>> =
        moshi.adapter(Types.newParameterizedType(Set::class.java, MythicAttribute::class.java), emptySet(), "attributes")
    private val setOfItemFlagAdapter: JsonAdapter<Set<ItemFlag>> =
        moshi.adapter(Types.newParameterizedType(Set::class.java, ItemFlag::class.java), emptySet(), "itemFlags")

    /**
     * Caches the reflective constructor lookup so it runs once per adapter; volatile makes a
     * stored reference visible to other threads, and concurrent first calls at worst each perform
     * the lookup and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MythicCustomItem>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MythicCustomItem").append(')')
    }

    /**
     * Keys may arrive in any order and any subset; a later duplicate key overwrites the earlier
     * value, and unknown keys are skipped rather than rejected.
     */
    override fun fromJson(reader: JsonReader): MythicCustomItem {
        var name: String? = null
        var displayName: String? = null
        var chanceToDropOnDeath: Double = 0.0
        var enchantments: Set<MythicEnchantment>? = null
        var lore: List<String>? = null
        var material: Material? = null
        var isBroadcastOnFind: Boolean = false
        var hasDurability: Boolean = false
        var durability: Int = 0
        var hasCustomModelData: Boolean = false
        var customModelData: Int = 0
        var isUnbreakable: Boolean = false
        var weight: Double = 0.0
        var attributes: Set<MythicAttribute>? = null
        var isGlow: Boolean = false
        var itemFlags: Set<ItemFlag>? = null
        // Starts with every bit set, meaning "use the constructor default"; reading the field at
        // table index i clears bit i. With only name (index 0) and material (index 5) present, the
        // mask becomes -1 and not 0x1 and not 0x20, which is 0xffffffde, so the other fourteen
        // fields take their defaults.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, otherwise the key's index in that
            // table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is an error raised through the JsonDataException that
                    // Util.unexpectedNull builds, whereas an absent key falls back to the
                    // constructor default; the two cases are not treated alike.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName", "displayName",
                        reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // Primitive fields reject null the same way, because the boxed result from the
                    // adapter must be non-null before it is unboxed into the local.
                    chanceToDropOnDeath = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chanceToDropOnDeath",
                        "chanceToDropOnDeath", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    enchantments = setOfMythicEnchantmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enchantments",
                        "enchantments", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    lore = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lore", "lore", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    material = materialAdapter.fromJson(reader) ?: throw Util.unexpectedNull("material", "material", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    isBroadcastOnFind = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBroadcastOnFind",
                        "isBroadcastOnFind", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    hasDurability = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasDurability", "hasDurability",
                        reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    durability = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("durability", "durability", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    hasCustomModelData = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasCustomModelData",
                        "hasCustomModelData", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    customModelData = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customModelData",
                        "customModelData", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    isUnbreakable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUnbreakable", "isUnbreakable",
                        reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    weight = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    attributes = setOfMythicAttributeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "attributes",
                        reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    isGlow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGlow", "isGlow", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    itemFlags = setOfItemFlagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemFlags", "itemFlags",
                        reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
            }
        }
        // Fails if the object is not properly closed, so a truncated document throws here rather
        // than producing a partial item.
        reader.endObject()
        // The parameter list is the sixteen field types in primary-constructor order, then an Int
        // for the mask and the marker type; if MythicCustomItem's constructor changes its
        // parameters, this lookup throws NoSuchMethodException at the first read.
        val localConstructor: Constructor<MythicCustomItem> = this.constructorRef ?:
                MythicCustomItem::class.java.getDeclaredConstructor(String::class.java, String::class.java, Double::class.javaPrimitiveType,
                    Set::class.java, List::class.java, Material::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Double::class.javaPrimitiveType, Set::class.java,
                    Boolean::class.javaPrimitiveType, Set::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For every bit still set in mask0 the constructor ignores the passed value and computes
        // the default, so the placeholder zeros, falses and nulls above never reach the object for
        // absent fields; the final null fills the marker parameter.
        return localConstructor.newInstance(name, displayName, chanceToDropOnDeath, enchantments, lore, material, isBroadcastOnFind,
            hasDurability, durability, hasCustomModelData, customModelData, isUnbreakable, weight, attributes, isGlow, itemFlags, mask0, null)
    }

    /**
     * Null input throws instead of writing JSON null; callers who need nulls use nullSafe on this
     * adapter, as the message says.
     */
    override fun toJson(writer: JsonWriter, value: MythicCustomItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written each time, defaults included, in the same order as the options
        // table; fromJson does not depend on that order, so the order here only shapes the output
        // text.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("displayName")
        stringAdapter.toJson(writer, value.displayName)
        writer.name("chanceToDropOnDeath")
        doubleAdapter.toJson(writer, value.chanceToDropOnDeath)
        writer.name("enchantments")
        setOfMythicEnchantmentAdapter.toJson(writer, value.enchantments)
        writer.name("lore")
        listOfStringAdapter.toJson(writer, value.lore)
        writer.name("material")
        materialAdapter.toJson(writer, value.material)
        writer.name("isBroadcastOnFind")
        booleanAdapter.toJson(writer, value.isBroadcastOnFind)
        writer.name("hasDurability")
        booleanAdapter.toJson(writer, value.hasDurability)
        writer.name("durability")
        intAdapter.toJson(writer, value.durability)
        writer.name("hasCustomModelData")
        booleanAdapter.toJson(writer, value.hasCustomModelData)
        writer.name("customModelData")
        intAdapter.toJson(writer, value.customModelData)
        writer.name("isUnbreakable")
        booleanAdapter.toJson(writer, value.isUnbreakable)
        writer.name("weight")
        doubleAdapter.toJson(writer, value.weight)
        writer.name("attributes")
        setOfMythicAttributeAdapter.toJson(writer, value.attributes)
        writer.name("isGlow")
        booleanAdapter.toJson(writer, value.isGlow)
        writer.name("itemFlags")
        setOfItemFlagAdapter.toJson(writer, value.itemFlags)
        writer.endObject()
    }
}
