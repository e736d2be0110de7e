/*
 * Holds base and bonus attribute sets with a minimum and maximum count for bonus attributes. Every
 * field defaults to an empty set or zero when the JSON omits it.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.tiers

import com.dravovia.minecraft.bukkit.mythicdrops.api.attributes.MythicAttribute
import com.dravovia.minecraft.bukkit.mythicdrops.api.tiers.TierAttributes
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicTierAttributes(
    val baseAttributes: Set<MythicAttribute> = emptySet(),
    val bonusAttributes: Set<MythicAttribute> = emptySet(),
    val minimumBonusAttributes: Int = 0,
    val maximumBonusAttributes: Int = 0
) : TierAttributes
