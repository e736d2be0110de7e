/*
 * Has no members; mythicMoshi looks up settings.spawning.MythicSpawnPrevention to read it.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.api.settings.spawning

interface SpawnPrevention
