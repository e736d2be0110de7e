/*
 * Has the same three-field shape as the buffer options: a name, lore lines and a material. These
 * default to an empty name, no lore and Material.AIR.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing.items.combiner

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.items.combiner.ClickToCombineOptions
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import org.bukkit.Material

@JsonClass(generateAdapter = true)
data class MythicClickToCombineOptions(
    val name: String = "",
    val lore: List<String> = emptyList(),
    val material: Material = Material.AIR
) : ClickToCombineOptions
