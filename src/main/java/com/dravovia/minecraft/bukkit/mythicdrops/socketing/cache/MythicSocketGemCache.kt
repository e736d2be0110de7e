/*
 * Binds a pair of caches, effects and commands, to an owner UUID. The UUID is required in the
 * JSON, while both caches default to empty instances typed by the SocketCache interface.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.socketing.cache

import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.SocketCommand
import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.SocketEffect
import com.dravovia.minecraft.bukkit.mythicdrops.api.socketing.cache.SocketCache
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class MythicSocketGemCache(
    val owner: UUID,
    val socketEffectCache: SocketCache<SocketEffect> = MythicSocketEffectCache(),
    val socketCommandCache: SocketCache<SocketCommand> = MythicSocketCommandCache()
)
