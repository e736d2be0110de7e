/*
 * Caches socket commands in three maps, for armor, main hand and off hand, each keyed by
 * GemTriggerType and holding a set of commands. Maps left out of the JSON decode as empty, as the
 * gem cache test shows with only armorCache given.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.socketing.cache

import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.GemTriggerType
import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.SocketCommand
import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.cache.SocketCache
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicSocketCommandCache(
    val armorCache: Map<GemTriggerType, Set<SocketCommand>> = emptyMap(),
    val mainHandCache: Map<GemTriggerType, Set<SocketCommand>> = emptyMap(),
    val offHandCache: Map<GemTriggerType, Set<SocketCommand>> = emptyMap()
) : SocketCache<SocketCommand>
