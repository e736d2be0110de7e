/*
 * Lists what a tier allows and forbids in four sets: allowed and disallowed item groups, and
 * allowed and disallowed materials. Each set is empty by default, and an item group decodes from a
 * name and a material list.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.tiers

import com.dravovia.minecraft.bukkit.mythicdrops.api.items.ItemGroup
import com.dravovia.minecraft.bukkit.mythicdrops.api.tiers.TierItemTypes
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import org.bukkit.Material

@JsonClass(generateAdapter = true)
data class MythicTierItemTypes(
    val allowedItemGroups: Set<ItemGroup> = emptySet(),
    val disallowedItemGroups: Set<ItemGroup> = emptySet(),
    val allowedMaterialIds: Set<Material> = emptySet(),
    val disallowedMaterialIds: Set<Material> = emptySet()
) : TierItemTypes
