/*
 * Aggregates the eight settings groups, from armor through startup, into one root value. Each
 * property is typed by its API interface and defaults to the matching Mythic implementation, so a
 * no-argument construction gives a full tree of defaults. Because every property is a val,
 * changing one group means building a new instance, for example with copy(languageSettings = ...).
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.ArmorSettings
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.ConfigSettings
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.CreatureSpawningSettings
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.IdentifyingSettings
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.LanguageSettings
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.RepairingSettings
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.SocketingSettings
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.StartupSettings
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

/**
 * Unlike the groups it holds, this root implements no interface, so callers use it only as this
 * concrete type.
 */
@JsonClass(generateAdapter = true)
data class MythicSettingsManager(
    val armorSettings: ArmorSettings = MythicArmorSettings(),
    val configSettings: ConfigSettings = MythicConfigSettings(),
    val creatureSpawningSettings: CreatureSpawningSettings = MythicCreatureSpawningSettings(),
    val identifyingSettings: IdentifyingSettings = MythicIdentifyingSettings(),
    val languageSettings: LanguageSettings = MythicLanguageSettings(),
    val repairingSettings: RepairingSettings = MythicRepairingSettings(),
    val socketingSettings: SocketingSettings = MythicSocketingSettings(),
    val startupSettings: StartupSettings = MythicStartupSettings()
)
