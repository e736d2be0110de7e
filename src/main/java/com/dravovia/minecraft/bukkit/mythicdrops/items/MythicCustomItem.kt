/*
 * Describes a custom item with a default for every field, so a partial object still reads. A
 * missing material defaults to AIR, and missing names and lore default to empty.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.items

import com.dravovia.minecraft.bukkit.mythicdrops.api.attributes.MythicAttribute
import com.dravovia.minecraft.bukkit.mythicdrops.api.enchantments.MythicEnchantment
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import org.bukkit.Material
import org.bukkit.inventory.ItemFlag

/**
 * durability and customModelData come with the flags hasDurability and hasCustomModelData, all
 * defaulting to false or 0. Because enchantments, attributes and itemFlags are Sets, equal entries
 * collapse into one.
 */
@JsonClass(generateAdapter = true)
data class MythicCustomItem(
    val name: String = "",
    val displayName: String = "",
    val chanceToDropOnDeath: Double = 0.0,
    val enchantments: Set<MythicEnchantment> = emptySet(),
    val lore: List<String> = emptyList(),
    val material: Material = Material.AIR,
    val isBroadcastOnFind: Boolean = false,
    val hasDurability: Boolean = false,
    val durability: Int = 0,
    val hasCustomModelData: Boolean = false,
    val customModelData: Int = 0,
    val isUnbreakable: Boolean = false,
    val weight: Double = 0.0,
    val attributes: Set<MythicAttribute> = emptySet(),
    val isGlow: Boolean = false,
    val itemFlags: Set<ItemFlag> = emptySet()
)
