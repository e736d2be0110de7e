/*
 * Mirrors the command cache with SocketEffect in place of SocketCommand. It holds armor, main-hand
 * and off-hand maps from trigger type to effect sets, each empty by default.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.socketing.cache

import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.GemTriggerType
import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.SocketEffect
import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.cache.SocketCache
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicSocketEffectCache(
    val armorCache: Map<GemTriggerType, Set<SocketEffect>> = emptyMap(),
    val mainHandCache: Map<GemTriggerType, Set<SocketEffect>> = emptyMap(),
    val offHandCache: Map<GemTriggerType, Set<SocketEffect>> = emptyMap()
) : SocketCache<SocketEffect>
