/*
 * Holds base and bonus enchantment sets, a minimum and maximum count for bonus enchantments, and
 * paired safe and allow-high flags for base, bonus and relation enchantments. Everything defaults
 * to empty, zero or false, so the tier test's JSON can give only three of the ten keys.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.tiers

import com.dravovia.minecraft.bukkit.mythicdrops.api.enchantments.MythicEnchantment
import com.dravovia.minecraft.bukkit.mythicdrops.api.tiers.TierEnchantments
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicTierEnchantments(
    val baseEnchantments: Set<MythicEnchantment> = emptySet(),
    val bonusEnchantments: Set<MythicEnchantment> = emptySet(),
    val minimumBonusEnchantments: Int = 0,
    val maximumBonusEnchantments: Int = 0,
    val isSafeBaseEnchantments: Boolean = false,
    val isSafeBonusEnchantments: Boolean = false,
    val isSafeRelationEnchantments: Boolean = false,
    val isAllowHighBaseEnchantments: Boolean = false,
    val isAllowHighBonusEnchantments: Boolean = false,
    val isAllowHighRelationEnchantments: Boolean = false
) : TierEnchantments
