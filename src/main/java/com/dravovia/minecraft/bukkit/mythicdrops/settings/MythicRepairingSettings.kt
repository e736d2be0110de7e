/*
 * Holds the repairing configuration: a version string and the isPlaySounds switch, which defaults
 * to false.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.RepairingSettings
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicRepairingSettings(
    val version: String = "",
    val isPlaySounds: Boolean = false
) : RepairingSettings
