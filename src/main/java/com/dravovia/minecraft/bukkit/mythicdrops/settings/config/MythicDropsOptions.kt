/*
 * Holds drop chances for seven item kinds plus a strategy name. Each chance is a Double that
 * defaults to 0.0. This class does not check ranges, so any limit on these values must be applied
 * where they are read.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.config

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.config.DropsOptions
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicDropsOptions(
    val itemChance: Double = 0.0,
    val tieredItemChance: Double = 0.0,
    val customItemChance: Double = 0.0,
    val socketGemChance: Double = 0.0,
    val unidentifiedItemChance: Double = 0.0,
    val identityTomeChance: Double = 0.0,
    val socketExtenderChance: Double = 0.0,
    val strategy: String = ""
) : DropsOptions
