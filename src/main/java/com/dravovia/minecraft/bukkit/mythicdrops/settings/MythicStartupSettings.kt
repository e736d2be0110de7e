/*
 * Holds the startup switches: debug, backup on config migration, and logging levels keyed by name.
 * The Level values are nullable, so readers must handle a name that maps to null.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.StartupSettings
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import java.util.logging.Level

@JsonClass(generateAdapter = true)
data class MythicStartupSettings(
    val debug: Boolean = false,
    override val isBackupOnConfigMigrate: Boolean = false,
    val loggingLevels: Map<String, Level?> = emptyMap()
) : StartupSettings
