/*
 * Enables the plug-in in a fixed order: it reads startup.yml, migrates the data folder, copies
 * from the jar any settings file the folder lacks, and then reads every settings file into
 * settingsManager. Each YAML file is loaded as plain maps and lists and passed to mythicMoshi's
 * fromJsonValue, so the same adapters read both YAML and JSON.
 */
package com.dravovia.minecraft.bukkit.mythicdrops

import com.dravovia.minecraft.bukkit.mythicdrops.config.migration.ConfigMigrator
import com.dravovia.minecraft.bukkit.mythicdrops.settings.MythicSettingsManager
import com.dravovia.minecraft.bukkit.mythicdrops.settings.MythicStartupSettings
import io.norlevia.mythicdrops.mythicdrops.BuildConfig
import org.bukkit.plugin.java.JavaPlugin
import org.yaml.snakeyaml.Yaml
import java.io.File

class MythicDropsPlugin : JavaPlugin() {
    /**
     * The settings of every group, read at enable.
     */
    lateinit var settingsManager: MythicSettingsManager
        private set

    override fun onEnable() {
        // startup.yml is read before migration, because its isBackupOnConfigMigrate decides
        // whether migrations make backups.
        val startupSettings = mythicMoshi.adapter(MythicStartupSettings::class.java)
            .fromJsonValue(readYaml(File(dataFolder, STARTUP_SETTINGS_FILE)))!!
        ConfigMigrator(this, startupSettings).migrate()
        // This runs after migration, so fresh copies from the jar are never migrated, and files
        // already present are kept.
        settingsFiles.values.filterNot { File(dataFolder, it).exists() }.forEach { saveResource(it, false) }
        // The files are read only after migration and copying, so settingsManager gets their
        // migrated or newly copied content.
        settingsManager = mythicMoshi.adapter(MythicSettingsManager::class.java)
            .fromJsonValue(settingsFiles.mapValues { readYaml(File(dataFolder, it.value)) })!!
        logger.info("${BuildConfig.NAME} ${BuildConfig.VERSION} enabled")
    }

    /**
     * A file's YAML as plain maps and lists; an absent or empty file is an empty map.
     */
    private fun readYaml(file: File): Any =
        file.takeIf { it.exists() }?.reader()?.use { Yaml().load<Any?>(it) } ?: emptyMap<String, Any>()

    companion object {
        private const val STARTUP_SETTINGS_FILE = "startup.yml"

        /**
         * The file of each settings group, by its name in MythicSettingsManager.
         */
        private val settingsFiles = mapOf(
            "armorSettings" to "armor.yml",
            "configSettings" to "config.yml",
            "creatureSpawningSettings" to "creatureSpawning.yml",
            "identifyingSettings" to "identifying.yml",
            "languageSettings" to "language.yml",
            "repairingSettings" to "repairing.yml",
            "socketingSettings" to "socketing.yml",
            "startupSettings" to STARTUP_SETTINGS_FILE
        )
    }
}
