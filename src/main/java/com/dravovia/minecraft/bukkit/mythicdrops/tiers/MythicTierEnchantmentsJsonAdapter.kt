/*
 * Converts MythicTierEnchantments to and from a JSON object with ten named fields: two enchantment
 * sets, two ints and six booleans. Reading makes one pass over the object. Each name is matched
 * against the options table, its value is decoded with a shared per-type adapter, and one mask bit
 * is cleared for each field seen. The decoded values and the mask then go to the reflected
 * default-arguments constructor, so absent fields take the class's own defaults. Writing emits
 * every field in one fixed order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.tiers

import com.dravovia.minecraft.bukkit.mythicdrops.api.enchantments.MythicEnchantment
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import java.lang.reflect.Constructor

public class MythicTierEnchantmentsJsonAdapter(moshi: Moshi) : JsonAdapter<MythicTierEnchantments>() {
    /**
     * selectName returns a name's position in this list. Positions 0 to 9 are both the branch
     * numbers in fromJson and the mask bit numbers, so inserting or reordering a name shifts both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "baseEnchantments",
        "bonusEnchantments",
        "minimumBonusEnchantments",
        "maximumBonusEnchantments",
        "isSafeBaseEnchantments",
        "isSafeBonusEnchantments",
        "isSafeRelationEnchantments",
        "isAllowHighBaseEnchantments",
        "isAllowHighBonusEnchantments",
        "isAllowHighRelationEnchantments",
    )

    /**
     * One adapter serves both enchantment set fields; the name passed is the first field that uses
     * it.
     */
    private val setOfMythicEnchantmentAdapter: JsonAdapter<Set<MythicEnchantment>> =
        moshi.adapter(Types.newParameterizedType(Set::class.java, MythicEnchantment::class.java),
                emptySet(),
                "baseEnchantments")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "minimumBonusEnchantments")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isSafeBaseEnchantments")

    @Volatile
    private var constructorRef: Constructor<MythicTierEnchantments>? = null

    /**
     * Capacity 44 is the exact result length: 21 for "GeneratedJsonAdapter(", 22 for the class
     * name and 1 for ")".
     */
    override fun toString(): String = buildString(capacity = 44) {
        append("GeneratedJsonAdapter(").append("MythicTierEnchantments").append(')')
    }

    /**
     * Locals start at placeholder values (null, 0, false). The constructor ignores a placeholder
     * while its mask bit is set, which holds because each local is assigned only in the branch
     * that clears its bit.
     */
    override fun fromJson(reader: JsonReader): MythicTierEnchantments = reader.run {
        var baseEnchantments: Set<MythicEnchantment>? = null
        var bonusEnchantments: Set<MythicEnchantment>? = null
        var minimumBonusEnchantments: Int = 0
        var maximumBonusEnchantments: Int = 0
        var isSafeBaseEnchantments: Boolean = false
        var isSafeBonusEnchantments: Boolean = false
        var isSafeRelationEnchantments: Boolean = false
        var isAllowHighBaseEnchantments: Boolean = false
        var isAllowHighBonusEnchantments: Boolean = false
        var isAllowHighRelationEnchantments: Boolean = false
        // Starts with all 32 bits set; bit n stays set while field n is absent. For example, JSON
        // with only baseEnchantments and minimumBonusEnchantments clears bits 0 and 2, leaving
        // 0xfffffffa, so the other eight fields take defaults.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    // An explicit JSON null is not treated as absent: it throws the exception
                    // built by Util.unexpectedNull. A repeated name overwrites the earlier value.
                    baseEnchantments = setOfMythicEnchantmentAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "baseEnchantments", "baseEnchantments", this)
                    // Each constant is all ones except bit n: 0xfffffffe clears bit 0, 0xfffffffd
                    // bit 1, and so on up to 0xfffffdff for bit 9.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    bonusEnchantments = setOfMythicEnchantmentAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "bonusEnchantments", "bonusEnchantments", this)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    minimumBonusEnchantments = intAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "minimumBonusEnchantments", "minimumBonusEnchantments", this)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    maximumBonusEnchantments = intAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "maximumBonusEnchantments", "maximumBonusEnchantments", this)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    isSafeBaseEnchantments = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "isSafeBaseEnchantments", "isSafeBaseEnchantments", this)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    isSafeBonusEnchantments = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "isSafeBonusEnchantments", "isSafeBonusEnchantments", this)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    isSafeRelationEnchantments = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "isSafeRelationEnchantments", "isSafeRelationEnchantments", this)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    isAllowHighBaseEnchantments = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "isAllowHighBaseEnchantments", "isAllowHighBaseEnchantments", this)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    isAllowHighBonusEnchantments = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "isAllowHighBonusEnchantments", "isAllowHighBonusEnchantments", this)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    isAllowHighRelationEnchantments = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "isAllowHighRelationEnchantments", "isAllowHighRelationEnchantments", this)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // Unknown names are consumed together with their values, so extra keys are
                    // ignored rather than failing.
                    skipValue()
                }
            }
        }
        endObject()
        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            // Must match the target's default-arguments constructor: the ten field types in
            // declaration order, an Int mask, then the marker type. Any change to
            // MythicTierEnchantments' constructor must be mirrored here, or getDeclaredConstructor
            // throws NoSuchMethodException.
            localConstructorRef = MythicTierEnchantments::class.java.getDeclaredConstructor(Set::class.java,
                    Set::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this@MythicTierEnchantmentsJsonAdapter.constructorRef = localConstructorRef
        }
        // The trailing null fills the marker parameter.
        localConstructorRef.newInstance(baseEnchantments, bonusEnchantments, minimumBonusEnchantments,
                maximumBonusEnchantments, isSafeBaseEnchantments, isSafeBonusEnchantments, isSafeRelationEnchantments,
                isAllowHighBaseEnchantments, isAllowHighBonusEnchantments, isAllowHighRelationEnchantments, mask0, null)
    }

    /**
     * Every field is written even when it equals its default. An object written here therefore
     * reads back with all ten mask bits cleared.
     */
    override fun toJson(writer: JsonWriter, value: MythicTierEnchantments?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("baseEnchantments")
            setOfMythicEnchantmentAdapter.toJson(this, value.baseEnchantments)
            name("bonusEnchantments")
            setOfMythicEnchantmentAdapter.toJson(this, value.bonusEnchantments)
            name("minimumBonusEnchantments")
            intAdapter.toJson(this, value.minimumBonusEnchantments)
            name("maximumBonusEnchantments")
            intAdapter.toJson(this, value.maximumBonusEnchantments)
            name("isSafeBaseEnchantments")
            booleanAdapter.toJson(this, value.isSafeBaseEnchantments)
            name("isSafeBonusEnchantments")
            booleanAdapter.toJson(this, value.isSafeBonusEnchantments)
            name("isSafeRelationEnchantments")
            booleanAdapter.toJson(this, value.isSafeRelationEnchantments)
            name("isAllowHighBaseEnchantments")
            booleanAdapter.toJson(this, value.isAllowHighBaseEnchantments)
            name("isAllowHighBonusEnchantments")
            booleanAdapter.toJson(this, value.isAllowHighBonusEnchantments)
            name("isAllowHighRelationEnchantments")
            booleanAdapter.toJson(this, value.isAllowHighRelationEnchantments)
            endObject()
        }
    }
}
