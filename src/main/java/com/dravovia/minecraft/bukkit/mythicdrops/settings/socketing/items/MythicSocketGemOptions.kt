/*
 * Holds a display name, a glow flag and six lore lists for socket gem items, including separate
 * lists for family, socket type and the any-of, all-of and none-of groupings. Every field defaults
 * to empty or false when absent.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing.items

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.items.SocketGemOptions
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicSocketGemOptions(
    val name: String = "",
    val lore: List<String> = emptyList(),
    val familyLore: List<String> = emptyList(),
    val socketTypeLore: List<String> = emptyList(),
    val anyOfSocketTypeLore: List<String> = emptyList(),
    val allOfSocketTypeLore: List<String> = emptyList(),
    val noneOfSocketTypeLore: List<String> = emptyList(),
    val isGlow: Boolean = false
) : SocketGemOptions
