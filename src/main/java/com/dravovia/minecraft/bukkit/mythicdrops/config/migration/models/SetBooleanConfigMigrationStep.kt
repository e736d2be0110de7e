/*
 * Writes a fixed boolean at key. It replaces whatever is there and creates the parent sections a
 * dotted key needs.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.config.migration.models

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import org.bukkit.configuration.ConfigurationSection

@JsonClass(generateAdapter = true)
data class SetBooleanConfigMigrationStep(
    val key: String,
    val value: Boolean
) : ConfigMigrationStep() {
    override fun migrate(config: ConfigurationSection) {
        config.set(key, value)
    }
}
