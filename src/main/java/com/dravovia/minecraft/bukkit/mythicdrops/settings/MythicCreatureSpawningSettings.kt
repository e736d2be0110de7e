/*
 * Groups the creature spawning configuration: a version, spawn prevention rules, and two maps
 * keyed by EntityType, one holding Double multipliers and one holding lists of tier names.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.CreatureSpawningSettings
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.spawning.SpawnPrevention
import com.dravovia.minecraft.bukkit.mythicdrops.settings.spawning.MythicSpawnPrevention
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import org.bukkit.entity.EntityType

/**
 * Both maps default to empty. A lookup for an entity type with no entry returns null, so callers
 * must choose their own fallback.
 */
@JsonClass(generateAdapter = true)
data class MythicCreatureSpawningSettings(
    val version: String = "",
    val spawnPrevention: SpawnPrevention = MythicSpawnPrevention(),
    val dropMultipliers: Map<EntityType, Double> = emptyMap(),
    val tierDrops: Map<EntityType, List<String>> = emptyMap()
) : CreatureSpawningSettings
