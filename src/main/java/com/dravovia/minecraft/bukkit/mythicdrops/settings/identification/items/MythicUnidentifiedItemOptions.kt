/*
 * Holds the text pieces for unidentified items: a name, lore lines, and prefix, separator and
 * suffix strings for the allowable tiers, dropped-by and tier parts. All default to empty, and
 * none is declared with override, so they are reachable only through this class.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.identification.items

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.identification.items.UnidentifiedItemOptions
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicUnidentifiedItemOptions(
    val name: String = "",
    val lore: List<String> = emptyList(),
    val allowableTiersPrefix: String = "",
    val allowableTiersSeparator: String = "",
    val allowableTiersSuffix: String = "",
    val droppedByPrefix: String = "",
    val droppedBySuffix: String = "",
    val tierPrefix: String = "",
    val tierSuffix: String = ""
) : UnidentifiedItemOptions
