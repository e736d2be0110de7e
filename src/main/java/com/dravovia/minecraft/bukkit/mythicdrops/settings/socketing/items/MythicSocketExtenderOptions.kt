/*
 * Holds the name and lore for a socket extender item, plus a slot string. Name and lore implement
 * SocketExtenderOptions, while slot exists only on this class.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing.items

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.items.SocketExtenderOptions
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicSocketExtenderOptions(
    val slot: String = "",
    override val name: String = "",
    override val lore: List<String> = emptyList()
) : SocketExtenderOptions
