/*
 * Writes a fixed double at key. It replaces any value or section there and creates the parent
 * sections it needs.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.config.migration.models

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import org.bukkit.configuration.ConfigurationSection

@JsonClass(generateAdapter = true)
data class SetDoubleConfigMigrationStep(
    val key: String,
    val value: Double
) : ConfigMigrationStep() {
    override fun migrate(config: ConfigurationSection) {
        config.set(key, value)
    }
}
