/*
 * Holds a socket string and a lore list. Both default to empty when the JSON omits them.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing.items

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.items.SocketedItemOptions
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicSocketedItemOptions(
    val socket: String = "",
    val lore: List<String> = emptyList()
) : SocketedItemOptions
