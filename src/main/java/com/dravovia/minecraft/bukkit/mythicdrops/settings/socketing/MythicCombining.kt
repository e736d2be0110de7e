/*
 * Holds two flags, isRequireSameFamily and isRequireSameLevel, decoded from JSON. Both stay false
 * unless the settings turn them on.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.Combining
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicCombining(
    val isRequireSameFamily: Boolean = false,
    val isRequireSameLevel: Boolean = false
) : Combining
