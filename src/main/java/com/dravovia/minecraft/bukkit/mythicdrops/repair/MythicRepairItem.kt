/*
 * Each repairCosts entry is a RepairCost read as MythicRepairCost. itemName may be null, but
 * itemLore must be present, and repairCosts defaults to empty.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.repair

import com.dravovia.minecraft.bukkit.mythicdrops.api.repair.RepairCost
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import org.bukkit.Material

@JsonClass(generateAdapter = true)
data class MythicRepairItem(
    val name: String,
    val material: Material,
    val itemName: String?,
    val itemLore: List<String>,
    val repairCosts: List<RepairCost> = emptyList()
)
