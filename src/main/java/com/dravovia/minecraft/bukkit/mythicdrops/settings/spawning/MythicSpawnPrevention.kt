/*
 * Holds four spawn-prevention flags and an aboveY map from string keys to Int heights. The
 * round-trip test keys it by world name, with "world" to 64, and everything defaults to false or
 * empty.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.spawning

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.spawning.SpawnPrevention
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicSpawnPrevention(
    val isSpawnEgg: Boolean = false,
    val isSpawner: Boolean = false,
    val isCustom: Boolean = false,
    val isReinforcements: Boolean = false,
    val aboveY: Map<String, Int> = emptyMap()
) : SpawnPrevention
