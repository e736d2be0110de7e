/*
 * Holds the identification configuration: a version, the identification options, and the item
 * definitions for tomes and unidentified items.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.IdentifyingSettings
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.identification.IdentificationItems
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.identification.IdentificationOptions
import com.dravovia.minecraft.bukkit.mythicdrops.settings.identification.MythicIdentificationItems
import com.dravovia.minecraft.bukkit.mythicdrops.settings.identification.MythicIdentificationOptions
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

/**
 * Only items is declared with override, so it alone belongs to the IdentifyingSettings contract.
 * Code holding the interface type must cast to this class to read version or options.
 */
@JsonClass(generateAdapter = true)
data class MythicIdentifyingSettings(
    val version: String = "",
    val options: IdentificationOptions = MythicIdentificationOptions(),
    override val items: IdentificationItems = MythicIdentificationItems()
) : IdentifyingSettings
