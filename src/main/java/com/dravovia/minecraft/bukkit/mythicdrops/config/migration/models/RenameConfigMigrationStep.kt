/*
 * Moves a value or section from one path to another; if from is absent, nothing changes.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.config.migration.models

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import org.bukkit.configuration.ConfigurationSection

@JsonClass(generateAdapter = true)
data class RenameConfigMigrationStep(
    val from: String,
    val to: String
) : ConfigMigrationStep() {
    override fun migrate(config: ConfigurationSection) {
        // The old path is cleared before the new one is set. That way, when from equals to, the
        // value survives instead of being deleted.
        if (!config.contains(from)) {
            return
        }
        val value = config.get(from)
        config.set(from, null)
        config.set(to, value)
    }
}
