/*
 * Converts MythicTierItemTypes to and from a JSON object holding four sets: allowed and disallowed
 * item groups, and allowed and disallowed materials. fromJson decodes each recognised name with
 * one of two set adapters and records which names appeared in a bitmask. It then calls the cached
 * reflected constructor with that mask, so missing sets fall back to the class's defaults. toJson
 * always writes all four names in options order.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.tiers

import com.dravovia.minecraft.bukkit.mythicdrops.api.items.ItemGroup
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonReader
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonWriter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Moshi
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.internal.Util
import org.bukkit.Material
import java.lang.reflect.Constructor

public class MythicTierItemTypesJsonAdapter(moshi: Moshi) : JsonAdapter<MythicTierItemTypes>() {
    /**
     * A name's index here is the fromJson branch number and the bit it clears in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "allowedItemGroups",
        "disallowedItemGroups",
        "allowedMaterialIds",
        "disallowedMaterialIds",
    )

    /**
     * Shared by the allowed and disallowed item group fields.
     */
    private val setOfItemGroupAdapter: JsonAdapter<Set<ItemGroup>> =
        moshi.adapter(Types.newParameterizedType(Set::class.java, ItemGroup::class.java),
                emptySet(),
                "allowedItemGroups")

    /**
     * Shared by both material fields; materials are decoded through whatever Material adapter the
     * given Moshi supplies.
     */
    private val setOfMaterialAdapter: JsonAdapter<Set<Material>> =
        moshi.adapter(Types.newParameterizedType(Set::class.java, Material::class.java),
                emptySet(),
                "allowedMaterialIds")

    @Volatile
    private var constructorRef: Constructor<MythicTierItemTypes>? = null

    /**
     * Capacity 41 is 21 for "GeneratedJsonAdapter(", 19 for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(capacity = 41) {
        append("GeneratedJsonAdapter(").append("MythicTierItemTypes").append(')')
    }

    override fun fromJson(reader: JsonReader): MythicTierItemTypes = reader.run {
        var allowedItemGroups: Set<ItemGroup>? = null
        var disallowedItemGroups: Set<ItemGroup>? = null
        var allowedMaterialIds: Set<Material>? = null
        var disallowedMaterialIds: Set<Material>? = null
        // Bit n stays set while field n is missing. Reading only disallowedMaterialIds clears bit
        // 3, giving 0xfffffff7, so the other three sets use their defaults and their null locals
        // are ignored.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    allowedItemGroups = setOfItemGroupAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "allowedItemGroups", "allowedItemGroups", this)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    disallowedItemGroups = setOfItemGroupAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "disallowedItemGroups", "disallowedItemGroups", this)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    allowedMaterialIds = setOfMaterialAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "allowedMaterialIds", "allowedMaterialIds", this)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    disallowedMaterialIds = setOfMaterialAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                        "disallowedMaterialIds", "disallowedMaterialIds", this)
                    // A JSON null for any of these sets throws instead of using the default.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // Skipping both name and value keeps the reader positioned at the next name.
                    skipValue()
                }
            }
        }
        endObject()
        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            // Four Set parameters, an Int mask and the marker type; this must track
            // MythicTierItemTypes' constructor exactly.
            localConstructorRef = MythicTierItemTypes::class.java.getDeclaredConstructor(Set::class.java,
                    Set::class.java, Set::class.java, Set::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this@MythicTierItemTypesJsonAdapter.constructorRef = localConstructorRef
        }
        localConstructorRef.newInstance(allowedItemGroups, disallowedItemGroups, allowedMaterialIds,
                disallowedMaterialIds, mask0, null)
    }

    /**
     * A null value throws rather than writing JSON null; every set is written, even an empty one.
     */
    override fun toJson(writer: JsonWriter, value: MythicTierItemTypes?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("allowedItemGroups")
            setOfItemGroupAdapter.toJson(this, value.allowedItemGroups)
            name("disallowedItemGroups")
            setOfItemGroupAdapter.toJson(this, value.disallowedItemGroups)
            name("allowedMaterialIds")
            setOfMaterialAdapter.toJson(this, value.allowedMaterialIds)
            name("disallowedMaterialIds")
            setOfMaterialAdapter.toJson(this, value.disallowedMaterialIds)
            endObject()
        }
    }
}
