/*
 * Tests migration of the plug-in's YAML files against real files in a temporary server folder.
 * Each test seeds the data folder through loadPlugin. It then either calls onEnable or runs a
 * ConfigMigrator built from chosen startup settings over definitions decoded from JSON with
 * mythicMoshi. Results are parsed with SnakeYAML and compared as values, except where a file must
 * stay byte for byte. The packaged copy of a file is read through getResource, and backups are any
 * other config-prefixed file in the data folder.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.config.migration

import com.dravovia.minecraft.bukkit.mythicdrops.config.migration.models.ConfigMigration
import com.dravovia.minecraft.bukkit.mythicdrops.loadPlugin
import com.dravovia.minecraft.bukkit.mythicdrops.mythicMoshi
import com.dravovia.minecraft.bukkit.mythicdrops.settings.MythicStartupSettings
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonAdapter
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.Types
import org.bukkit.plugin.java.JavaPlugin
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.junit.jupiter.params.ParameterizedTest
import org.junit.jupiter.params.provider.CsvSource
import org.yaml.snakeyaml.Yaml
import java.io.File

class ConfigMigratorTest {
    @TempDir
    lateinit var server: File

    @ParameterizedTest(name = "startup.yml: {0}")
    @CsvSource(
        delimiter = '|',
        textBlock = """
        isBackupOnConfigMigrate: true | true
                                      | false"""
    )
    /**
     * An empty first column arrives as null, so that row writes no startup.yml and expects no
     * backup.
     */
    fun `enable brings an old config file to the jar's copy`(startup: String?, backupMade: Boolean) {
        val plugin = loadPlugin(server, mapOf("config.yml" to OLD) + listOfNotNull(startup?.let { "startup.yml" to it }))

        plugin.onEnable()

        // Both sides are parsed, so only values count, not formatting or key order.
        assertEquals(jarCopy(plugin, "config.yml"), yamlOf(File(plugin.dataFolder, "config.yml")))
        assertEquals(if (backupMade) listOf(yaml(OLD)) else emptyList(), backups(plugin.dataFolder))
    }

    @Test
    fun `definitions chain by version, and files out of the globs or versions are left as is`() {
        // The 1.0.0 definition is listed first, so the chain below relies on definitions being
        // picked by the file's version, not by list order.
        val folder = migrate(
            mapOf("tiers/t.yml" to "version: 0.0.0\nkeep: 1\n", "tiers/new.yml" to "version: 9.0.0\n", "other.yml" to OLD, "notes.txt" to "hello"),
            """[
              {"fileGlobs":["tiers/*.yml"],"fromVersion":"1.0.0","toVersion":"2.0.0",
               "configMigrationSteps":[{"stepType":"set_string","key":"c","value":"x"}]},
              {"fileGlobs":["tiers/*.yml"],"fromVersion":"0.0.0","toVersion":"1.0.0",
               "configMigrationSteps":[{"stepType":"set_int","key":"a","value":1},{"stepType":"rename","from":"a","to":"b"}]}
            ]"""
        ).dataFolder

        // Trace: version 0.0.0 matches the second definition, a: 1 is set and renamed to b, and
        // the version becomes 1.0.0. That matches the first definition, which adds c: x and
        // version 2.0.0.
        assertEquals(yaml("{version: 2.0.0, keep: 1, b: 1, c: x}"), yamlOf(File(folder, "tiers/t.yml")))
        // Compared as raw text: 9.0.0 matches no fromVersion, so the file must not be rewritten,
        // and the two files below match no glob.
        assertEquals("version: 9.0.0\n", File(folder, "tiers/new.yml").readText())
        assertEquals(OLD, File(folder, "other.yml").readText())
        assertEquals("hello", File(folder, "notes.txt").readText())
    }

    @ParameterizedTest(name = "createBackup {0}, isBackupOnConfigMigrate {1}")
    @CsvSource(
        textBlock = """
        true,  true,  true
        true,  false, false
        false, true,  false"""
    )
    fun `a backup is made only when the definition and the startup settings both ask`(
        createBackup: Boolean,
        backupOnMigrate: Boolean,
        backupMade: Boolean
    ) {
        val folder = migrate(
            mapOf("config.yml" to OLD),
            """[{"fileGlobs":["*.yml"],"fromVersion":"0.0.0","toVersion":"1.0.0","createBackup":$createBackup}]""",
            backupOnMigrate
        ).dataFolder

        assertEquals(if (backupMade) listOf(yaml(OLD)) else emptyList(), backups(folder))
    }

    @Test
    fun `overwrite replaces the file by the jar's copy before the steps run`() {
        val plugin = migrate(
            mapOf("config.yml" to OLD),
            """[{"fileGlobs":["*.yml"],"fromVersion":"0.0.0","toVersion":"1.1.0","overwrite":true,
                 "configMigrationSteps":[{"stepType":"set_string","key":"added","value":"y"}]}]"""
        )

        // The packaged config.yml with version replaced by 1.1.0 and added: y, so OLD's old: 1
        // must be gone; the cast needs the packaged file to be a YAML map.
        val expected = (jarCopy(plugin, "config.yml") as Map<*, *>) + mapOf("version" to "1.1.0", "added" to "y")
        assertEquals(expected, yamlOf(File(plugin.dataFolder, "config.yml")))
    }

    /**
     * Runs ConfigMigrator directly rather than through onEnable, so each test picks the
     * definitions and the backup setting.
     */
    private fun migrate(
        files: Map<String, String>,
        json: String,
        backupOnMigrate: Boolean = false
    ): JavaPlugin {
        val plugin = loadPlugin(server, files)
        ConfigMigrator(plugin, MythicStartupSettings(isBackupOnConfigMigrate = backupOnMigrate))
            .migrate(definitions.fromJson(json)!!)
        return plugin
    }

    private fun jarCopy(plugin: JavaPlugin, name: String): Any? =
        plugin.getResource(name)!!.reader().use { yaml(it.readText()) }

    /** The contents of each file beside config.yml that copies it. */
    private fun backups(folder: File): List<Any?> =
        folder.listFiles()!!.filter { it.name.startsWith("config") && it.name != "config.yml" }.map(::yamlOf)

    private fun yamlOf(file: File): Any? = yaml(file.readText())

    private fun yaml(text: String): Any? = Yaml().load(text)

    private companion object {
        const val OLD = "version: 0.0.0\nold: 1\n"

        val definitions: JsonAdapter<List<ConfigMigration>> =
            mythicMoshi.adapter(Types.newParameterizedType(List::class.java, ConfigMigration::class.java))
    }
}
