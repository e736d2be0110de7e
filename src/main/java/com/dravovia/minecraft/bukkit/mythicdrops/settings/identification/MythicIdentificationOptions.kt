/*
 * Holds one identification switch, isUnidentifiedItemsRespectTierDrops, which defaults to false.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.identification

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.identification.IdentificationOptions
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicIdentificationOptions(
    val isUnidentifiedItemsRespectTierDrops: Boolean = false
) : IdentificationOptions
