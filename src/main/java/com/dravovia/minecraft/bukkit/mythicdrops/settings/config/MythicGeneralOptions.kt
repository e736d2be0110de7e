/*
 * Holds the general gameplay toggles. These cover mob naming and equipment, blank mob spawning,
 * anvil, grindstone and netherite rules, bonus enchantment and attribute rolls, and legacy item
 * checks. It also holds the default chat color for socket gem names on items.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.config

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.config.BlankMobSpawn
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.config.GeneralOptions
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import org.bukkit.ChatColor

/**
 * Every Boolean defaults to false, and blankMobSpawn defaults to a MythicBlankMobSpawn with both
 * of its switches off. defaultSocketGemColorOnItems defaults to ChatColor.WHITE. As a result,
 * decoding an empty JSON object yields an instance with every toggle false.
 */
@JsonClass(generateAdapter = true)
data class MythicGeneralOptions(
    val isGiveMobsNames: Boolean = false,
    val isGiveMobsColoredNames: Boolean = false,
    val isGiveAllMobsNames: Boolean = false,
    val isDisplayMobEquipment: Boolean = false,
    val isCanMobsPickUpEquipment: Boolean = false,
    val blankMobSpawn: BlankMobSpawn = MythicBlankMobSpawn(),
    val isAllowItemsToBeRepairedByAnvil: Boolean = false,
    val isRandomizeLeatherColors: Boolean = false,
    val defaultSocketGemColorOnItems: ChatColor = ChatColor.WHITE,
    val isUseTierColorForSocketName: Boolean = false,
    val isRequirePlayerKillForDrops: Boolean = false,
    val isOnlyRollBonusEnchantmentsOnce: Boolean = false,
    val isOnlyRollBonusAttributesOnce: Boolean = false,
    val isAllowItemsToHaveRepairCostRemovedByGrindstone: Boolean = false,
    val isAllowNetheriteUpgrade: Boolean = false,
    val isDisableLegacyItemChecks: Boolean = false
) : GeneralOptions
