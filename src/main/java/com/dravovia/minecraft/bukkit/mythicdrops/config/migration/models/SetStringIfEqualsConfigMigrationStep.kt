/*
 * Replaces the value at key only when it is exactly the string ifValue. An absent key, or a number
 * 1 tested against "1", stays unchanged.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.config.migration.models

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import org.bukkit.configuration.ConfigurationSection

@JsonClass(generateAdapter = true)
data class SetStringIfEqualsConfigMigrationStep(
    val key: String,
    val value: String,
    val ifValue: String
) : ConfigMigrationStep() {
    override fun migrate(config: ConfigurationSection) {
        if (config.get(key) == ifValue) {
            config.set(key, value)
        }
    }
}
