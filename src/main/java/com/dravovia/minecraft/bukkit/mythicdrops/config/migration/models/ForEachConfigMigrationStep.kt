/*
 * Runs its nested steps inside each direct child section whose key fully matches matchRegex, so
 * the nested steps use paths relative to that section.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.config.migration.models

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import org.bukkit.configuration.ConfigurationSection

@JsonClass(generateAdapter = true)
data class ForEachConfigMigrationStep(
    val matchRegex: String,
    val configMigrationSteps: List<ConfigMigrationStep> = emptyList()
) : ConfigMigrationStep() {
    override fun migrate(config: ConfigurationSection) {
        val regex = matchRegex.toRegex()
        // Only top-level keys are checked, and keys holding plain values rather than sections are
        // dropped by mapNotNull. Example: "tier-.*" visits tier-gold but not tier-gold.lore.
        config.getKeys(false).filter { regex.matches(it) }.mapNotNull { config.getConfigurationSection(it) }
            .forEach { section -> configMigrationSteps.forEach { it.migrate(section) } }
    }
}
