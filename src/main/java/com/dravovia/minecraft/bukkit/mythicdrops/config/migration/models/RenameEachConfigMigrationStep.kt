/*
 * Renames every top-level key that fully matches matchRegex, building the new key from to, which
 * may use group references such as $1.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.config.migration.models

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import org.bukkit.configuration.ConfigurationSection

@JsonClass(generateAdapter = true)
data class RenameEachConfigMigrationStep(
    val matchRegex: String,
    val to: String
) : ConfigMigrationStep() {
    override fun migrate(config: ConfigurationSection) {
        val regex = matchRegex.toRegex()
        // Example: matchRegex "(.*)-old" with to "$1-new" renames sword-old to sword-new, keeping
        // its value or section.
        config.getKeys(false).filter { regex.matches(it) }
            .forEach { RenameConfigMigrationStep(it, regex.replaceFirst(it, to)).migrate(config) }
    }
}
