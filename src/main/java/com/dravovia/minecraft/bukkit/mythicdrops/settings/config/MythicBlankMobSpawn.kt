/*
 * Holds the two blank mob spawn switches, isEnabled and isSkeletonsSpawnWithoutBow. Both default
 * to false.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.config

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.config.BlankMobSpawn
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicBlankMobSpawn(
    val isEnabled: Boolean = false,
    val isSkeletonsSpawnWithoutBow: Boolean = false
) : BlankMobSpawn
