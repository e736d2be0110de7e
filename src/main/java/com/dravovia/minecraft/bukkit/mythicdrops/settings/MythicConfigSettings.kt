/*
 * Holds the main configuration as one immutable value: a version string and five nested option
 * groups for general options, multiworld, drops, components and display. Each group is typed by
 * its interface and defaults to its matching Mythic implementation, so building it with no
 * arguments yields a complete tree of defaults.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.ConfigSettings
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.config.Components
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.config.Display
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.config.DropsOptions
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.config.GeneralOptions
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.config.Multiworld
import com.dravovia.minecraft.bukkit.mythicdrops.settings.config.MythicComponents
import com.dravovia.minecraft.bukkit.mythicdrops.settings.config.MythicDisplay
import com.dravovia.minecraft.bukkit.mythicdrops.settings.config.MythicDropsOptions
import com.dravovia.minecraft.bukkit.mythicdrops.settings.config.MythicGeneralOptions
import com.dravovia.minecraft.bukkit.mythicdrops.settings.config.MythicMultiworld
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

/**
 * Moshi codegen builds the adapter for this class. A key missing from the JSON keeps its
 * constructor default, while an explicit null for any of these non-null properties makes decoding
 * fail.
 */
@JsonClass(generateAdapter = true)
data class MythicConfigSettings(
    val version: String = "",
    val options: GeneralOptions = MythicGeneralOptions(),
    val multiworld: Multiworld = MythicMultiworld(),
    val drops: DropsOptions = MythicDropsOptions(),
    val components: Components = MythicComponents(),
    val display: Display = MythicDisplay()
) : ConfigSettings
