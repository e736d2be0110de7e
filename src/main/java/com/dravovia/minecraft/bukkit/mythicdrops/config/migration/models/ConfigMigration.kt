/*
 * Describes one migration of every file whose relative path matches any glob, from fromVersion to
 * toVersion. By default it has no steps, makes no backup and does not overwrite.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.config.migration.models

import com.dravovia.minecraft.bukkit.mythicdrops.shade.jsemver.semver.Version
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigMigration(
    val fileGlobs: List<String>,
    val fromVersion: Version,
    val toVersion: Version,
    val configMigrationSteps: List<ConfigMigrationStep> = emptyList(),
    val createBackup: Boolean = false,
    val overwrite: Boolean = false
)
