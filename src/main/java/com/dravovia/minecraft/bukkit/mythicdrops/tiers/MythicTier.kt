/*
 * Describes a tier as read from JSON. It covers display name and colours, base and bonus lore,
 * enchantments, item types, attributes, durability and drop chances, spawn-distance bounds,
 * weights, socket and extender-slot ranges, and item flags. The nested enchantment, item-type and
 * attribute blocks default to fresh Mythic instances, so a missing block decodes to empty sets and
 * zero counts.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.tiers

import com.dravovia.minecraft.bukkit.mythicdrops.api.tiers.TierAttributes
import com.dravovia.minecraft.bukkit.mythicdrops.api.tiers.TierEnchantments
import com.dravovia.minecraft.bukkit.mythicdrops.api.tiers.TierItemTypes
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import org.bukkit.ChatColor
import org.bukkit.inventory.ItemFlag

/**
 * itemDisplayNameFormat and tooltipFormat are the only nullable fields, so leaving them out gives
 * null. An explicit null on a non-null field such as enchantments instead fails decoding, and the
 * message names 'enchantments' and the path $.enchantments.
 */
@JsonClass(generateAdapter = true)
data class MythicTier(
    val name: String = "",
    val displayName: String = "",
    val displayColor: ChatColor = ChatColor.WHITE,
    val identifierColor: ChatColor = ChatColor.WHITE,
    val baseLore: List<String> = emptyList(),
    val bonusLore: List<String> = emptyList(),
    val minimumBonusLore: Int = 0,
    val maximumBonusLore: Int = 0,
    val enchantments: TierEnchantments = MythicTierEnchantments(),
    val minimumDurabilityPercentage: Double = 0.0,
    val maximumDurabilityPercentage: Double = 0.0,
    val chanceToDropOnMonsterDeath: Double = 0.0,
    val itemTypes: TierItemTypes = MythicTierItemTypes(),
    val minimumDistanceFromSpawn: Int = 0,
    val maximumDistanceFromSpawn: Int = 0,
    val isUnbreakable: Boolean = false,
    val identityWeight: Double = 0.0,
    val weight: Double = 0.0,
    val chanceToHaveSockets: Double = 0.0,
    val minimumSockets: Int = 0,
    val maximumSockets: Int = 0,
    val isBroadcastOnFind: Boolean = false,
    val attributes: TierAttributes = MythicTierAttributes(),
    val itemDisplayNameFormat: String? = null,
    val tooltipFormat: List<String>? = null,
    val itemFlags: Set<ItemFlag> = emptySet(),
    val chanceToHaveSocketExtenderSlots: Double = 0.0,
    val minimumSocketExtenderSlots: Int = 0,
    val maximumSocketExtenderSlots: Int = 0
)
