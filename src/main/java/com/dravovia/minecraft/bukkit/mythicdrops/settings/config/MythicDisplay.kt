/*
 * Holds display formatting: one format string for item display names and a list of tooltip format
 * lines, which is empty by default.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.config

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.config.Display
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicDisplay(
    val itemDisplayNameFormat: String = "",
    val tooltipFormat: List<String> = emptyList()
) : Display
