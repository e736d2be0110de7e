/*
 * ConfigMigrator makes backups only when this flag and the migration's createBackup both hold.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.api.settings

interface StartupSettings {
    val isBackupOnConfigMigrate: Boolean
}
