/*
 * Extends the name, lore and material shape with four extra lore lists: one for same family, one
 * for same level, one for both, and one for no gem found. All lists default to empty and the
 * material defaults to AIR.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing.items.combiner

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.items.combiner.IneligibleToCombineOptions
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import org.bukkit.Material

@JsonClass(generateAdapter = true)
data class MythicIneligibleToCombineOptions(
    val name: String = "",
    val lore: List<String> = emptyList(),
    val material: Material = Material.AIR,
    val sameFamilyLore: List<String> = emptyList(),
    val sameLevelLore: List<String> = emptyList(),
    val sameFamilyAndLevelLore: List<String> = emptyList(),
    val noGemFoundLore: List<String> = emptyList()
) : IneligibleToCombineOptions
