/*
 * Holds the enabledWorlds list of world names, which is empty by default. This class does not
 * check the list for duplicates or blank entries.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.config

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.config.Multiworld
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicMultiworld(
    val enabledWorlds: List<String> = emptyList()
) : Multiworld
