/*
 * Describes an item by name, lore lines and Bukkit material. With every key missing, it decodes to
 * an empty name, no lore and Material.AIR.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing.items.combiner

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.items.combiner.BufferOptions
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import org.bukkit.Material

@JsonClass(generateAdapter = true)
data class MythicBufferOptions(
    val name: String = "",
    val lore: List<String> = emptyList(),
    val material: Material = Material.AIR
) : BufferOptions
