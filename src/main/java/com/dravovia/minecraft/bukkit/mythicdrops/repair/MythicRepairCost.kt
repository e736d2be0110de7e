/*
 * Implements RepairCost, so mythicMoshi reads the RepairCost entries of MythicRepairItem as this
 * class. itemLore, itemName and enchantments may be null, and enchantments are stored by name.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.repair

import com.dravovia.minecraft.bukkit.mythicdrops.api.repair.RepairCost
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import org.bukkit.Material
import org.bukkit.enchantments.Enchantment

@JsonClass(generateAdapter = true)
data class MythicRepairCost(
    val itemLore: List<String>?,
    val itemName: String?,
    val material: Material,
    val amount: Int,
    val repairPercentagePerCost: Double,
    val experienceCost: Int,
    val priority: Int,
    val name: String,
    val enchantments: Map<Enchantment, Int>?
) : RepairCost
