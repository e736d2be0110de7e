/*
 * Defines the base type for one migration action applied to a Bukkit ConfigurationSection, plus a
 * polymorphic Moshi factory that chooses the concrete step from a JSON stepType label.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.config.migration.models

import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.adapters.PolymorphicJsonAdapterFactory

import org.bukkit.configuration.ConfigurationSection

sealed class ConfigMigrationStep(
    val reason: String = ""
) {
    /**
     * Each subtype applies its change directly to the given section.
     */
    abstract fun migrate(config: ConfigurationSection)

    companion object {
        // Maps each of the eleven stepType labels to its subclass. A label not listed here, or a
        // subclass not registered here, cannot be read or written through this factory, so a new
        // step type needs its own entry.
        val adapterFactory: PolymorphicJsonAdapterFactory<ConfigMigrationStep> =
            PolymorphicJsonAdapterFactory.of(ConfigMigrationStep::class.java, "stepType")
                .withSubtype(SetBooleanConfigMigrationStep::class.java, "set_boolean")
                .withSubtype(SetDoubleConfigMigrationStep::class.java, "set_double")
                .withSubtype(SetIntConfigMigrationStep::class.java, "set_int")
                .withSubtype(SetStringListConfigMigrationStep::class.java, "set_string_list")
                .withSubtype(SetStringConfigMigrationStep::class.java, "set_string")
                .withSubtype(DeleteConfigMigrationStep::class.java, "delete")
                .withSubtype(RenameConfigMigrationStep::class.java, "rename")
                .withSubtype(SetStringIfEqualsConfigMigrationStep::class.java, "set_string_if_equals")
                .withSubtype(SetStringListIfKeyEqualsStringConfigMigrationStep::class.java, "set_string_list_if_key_equals_string")
                .withSubtype(ForEachConfigMigrationStep::class.java, "for_each")
                .withSubtype(RenameEachConfigMigrationStep::class.java, "rename_each")
    }
}
