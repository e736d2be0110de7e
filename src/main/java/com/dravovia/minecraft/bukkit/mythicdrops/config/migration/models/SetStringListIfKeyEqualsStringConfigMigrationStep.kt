/*
 * Writes value at key only when the value at ifKey is exactly the string ifValue. For example, it
 * can set one key's lore when another key's type equals "sword".
 */
package com.dravovia.minecraft.bukkit.mythicdrops.config.migration.models

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import org.bukkit.configuration.ConfigurationSection

@JsonClass(generateAdapter = true)
data class SetStringListIfKeyEqualsStringConfigMigrationStep(
    val key: String,
    val value: List<String>,
    val ifKey: String,
    val ifValue: String
) : ConfigMigrationStep() {
    override fun migrate(config: ConfigurationSection) {
        if (config.get(ifKey) == ifValue) {
            config.set(key, value)
        }
    }
}
