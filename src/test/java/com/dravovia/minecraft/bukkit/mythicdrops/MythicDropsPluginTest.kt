/*
 * Tests the plugin's startup and its settings loading. One test enables the plugin through the
 * server and checks the data folder and the enable log line. Another feeds partial YAML files and
 * compares the whole settings tree with one built mostly from defaults. A parameterized test shows
 * that a null or mistyped value fails onEnable with a Moshi JsonDataException whose message ends
 * in the bad key's path. The last test writes a settings tree to JSON and reads it back.
 */
package com.dravovia.minecraft.bukkit.mythicdrops

import com.dravovia.minecraft.bukkit.mythicdrops.settings.MythicArmorSettings
import com.dravovia.minecraft.bukkit.mythicdrops.settings.MythicConfigSettings
import com.dravovia.minecraft.bukkit.mythicdrops.settings.MythicCreatureSpawningSettings
import com.dravovia.minecraft.bukkit.mythicdrops.settings.MythicIdentifyingSettings
import com.dravovia.minecraft.bukkit.mythicdrops.settings.MythicLanguageSettings
import com.dravovia.minecraft.bukkit.mythicdrops.settings.MythicRepairingSettings
import com.dravovia.minecraft.bukkit.mythicdrops.settings.MythicSettingsManager
import com.dravovia.minecraft.bukkit.mythicdrops.settings.MythicSocketingSettings
import com.dravovia.minecraft.bukkit.mythicdrops.settings.MythicStartupSettings
import com.dravovia.minecraft.bukkit.mythicdrops.settings.config.MythicBlankMobSpawn
import com.dravovia.minecraft.bukkit.mythicdrops.settings.config.MythicDropsOptions
import com.dravovia.minecraft.bukkit.mythicdrops.settings.config.MythicGeneralOptions
import com.dravovia.minecraft.bukkit.mythicdrops.settings.identification.MythicIdentificationItems
import com.dravovia.minecraft.bukkit.mythicdrops.settings.identification.items.MythicIdentityTomeOptions
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.MythicCommandMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.MythicSocketGemCombinerRemoveMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing.MythicSocketingOptions
import com.dravovia.minecraft.bukkit.mythicdrops.settings.spawning.MythicSpawnPrevention
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonDataException
import org.bukkit.Bukkit
import org.bukkit.ChatColor
import org.bukkit.Material
import org.bukkit.entity.EntityType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import org.junit.jupiter.params.ParameterizedTest
import org.junit.jupiter.params.provider.CsvSource
import java.io.File
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord

class MythicDropsPluginTest {
    @Test
    fun `the server loads the plug-in and enables it`(@TempDir folder: File) {
        val plugin = loadPlugin(folder)
        val messages = mutableListOf<String>()
        // The handler must be added before enablePlugins so the enable message is captured. If it
        // were added afterwards, messages would stay empty and the any check below would fail.
        plugin.logger.addHandler(object : Handler() {
            override fun publish(record: LogRecord) {
                messages += record.message
            }

            override fun flush() {}

            override fun close() {}
        })

        // Enabling goes through the server rather than calling onEnable directly, so the plugin
        // manager sets isEnabled as it would in a running server.
        Bukkit.getServer().enablePlugins()

        assertTrue(plugin.isEnabled)
        // The data folder resolves to plugins/MythicDrops under the temporary folder, which the
        // loaded server uses as its root.
        assertEquals(File(folder, "plugins/MythicDrops"), plugin.dataFolder)
        // endsWith tolerates a logger prefix before the text. The collected messages are passed as
        // the failure text, so a miss shows what was actually logged.
        assertTrue(messages.any { it.endsWith("MythicDrops 8.3.5 enabled") }, messages.toString())
    }

    @Test
    fun `enabling reads every settings group, with defaults for what the files leave out`(@TempDir folder: File) {
        // Each file sets version 1.0.0 and a few keys. Armor, language, repairing and socketing
        // get no YAML at all.
        val plugin = loadPlugin(
            folder,
            mapOf(
                "config.yml" to """
                    version: 1.0.0
                    options:
                      isGiveMobsNames: true
                      blankMobSpawn: {isEnabled: true}
                    drops: {itemChance: 0.25}
                """.trimIndent(),
                "creatureSpawning.yml" to "version: 1.0.0\ndropMultipliers: {ZOMBIE: 2}",
                "identifying.yml" to "version: 1.0.0\nitems: {identityTome: {name: Tome, material: PAPER}}",
                "startup.yml" to "version: 1.0.0\nloggingLevels: {com.dravovia: FINE}"
            )
        )

        // Calling onEnable directly, without the server's enable step, is enough to fill
        // settingsManager.
        plugin.onEnable()

        // In the expected tree, nested blocks keep defaults for every omitted key, so only
        // isGiveMobsNames, blankMobSpawn.isEnabled and itemChance differ in config. The ZOMBIE
        // multiplier written as 2 compares as the Double 2.0, and FINE becomes Level.FINE. The
        // four groups without a file are still expected with version 1.0.0.
        assertEquals(
            MythicSettingsManager(
                armorSettings = MythicArmorSettings(version = "1.0.0"),
                configSettings = MythicConfigSettings(
                    version = "1.0.0",
                    options = MythicGeneralOptions(isGiveMobsNames = true, blankMobSpawn = MythicBlankMobSpawn(isEnabled = true)),
                    drops = MythicDropsOptions(itemChance = 0.25)
                ),
                creatureSpawningSettings = MythicCreatureSpawningSettings(
                    version = "1.0.0",
                    dropMultipliers = mapOf(EntityType.ZOMBIE to 2.0)
                ),
                identifyingSettings = MythicIdentifyingSettings(
                    version = "1.0.0",
                    items = MythicIdentificationItems(MythicIdentityTomeOptions(name = "Tome", material = Material.PAPER))
                ),
                languageSettings = MythicLanguageSettings(version = "1.0.0"),
                repairingSettings = MythicRepairingSettings(version = "1.0.0"),
                socketingSettings = MythicSocketingSettings(version = "1.0.0"),
                startupSettings = MythicStartupSettings(loggingLevels = mapOf("com.dravovia" to Level.FINE))
            ),
            plugin.settingsManager
        )
    }

    /**
     * Each CSV row pairs a config.yml body with the path the error message must end in. Inside a
     * CSV quoted field, '' yields one quote, so the second row reads isGiveMobsNames: 'often', a
     * string where a Boolean belongs. The first row uses ~, which is YAML for null. ${'$'} writes
     * a literal dollar sign inside the Kotlin raw string.
     */
    @ParameterizedTest
    @CsvSource(
        delimiter = '|',
        textBlock = """
            'version: ~'                              | ${'$'}.configSettings.version
            'options: {isGiveMobsNames: ''often''}'   | ${'$'}.configSettings.options.isGiveMobsNames"""
    )
    fun `a null or a wrong type in a settings file fails the enable, naming the key`(yaml: String, path: String, @TempDir folder: File) {
        val plugin = loadPlugin(folder, mapOf("config.yml" to yaml))

        // onEnable must let the Moshi exception propagate; if loading caught it, assertThrows
        // would fail. assertThrows also returns the exception so its message can be checked.
        val exception = assertThrows<JsonDataException> { plugin.onEnable() }

        // The expected paths begin at $.configSettings, so errors in config.yml are reported
        // within the whole settings tree, not from the file's own root.
        assertTrue(exception.message!!.endsWith(path), exception.message)
    }

    /**
     * This test starts no server and loads no plugin. It uses only mythicMoshi, on a tree that
     * mixes enums, sets, EntityType-keyed maps, String-keyed maps and Level values.
     */
    @Test
    fun `a settings tree is written to JSON and read back equal`() {
        val settings = MythicSettingsManager(
            configSettings = MythicConfigSettings(
                options = MythicGeneralOptions(isDisableLegacyItemChecks = true, defaultSocketGemColorOnItems = ChatColor.GOLD)
            ),
            creatureSpawningSettings = MythicCreatureSpawningSettings(
                spawnPrevention = MythicSpawnPrevention(isSpawner = true, aboveY = mapOf("world" to 64)),
                tierDrops = mapOf(EntityType.SKELETON to listOf("rare"))
            ),
            languageSettings = MythicLanguageSettings(
                command = MythicCommandMessages(
                    help = "help",
                    socketGemCombinerRemove = MythicSocketGemCombinerRemoveMessages(failure = "no"),
                    socketGemCombinerOpen = "open"
                ),
                displayNames = mapOf("DIAMOND_SWORD" to "Blade")
            ),
            socketingSettings = MythicSocketingSettings(
                options = MythicSocketingOptions(socketGemMaterialIds = setOf(Material.EMERALD), auraRefreshInSeconds = 3)
            ),
            startupSettings = MythicStartupSettings(debug = true, loggingLevels = mapOf("a" to Level.WARNING))
        )
        // The adapter for the root type also writes and reads every nested settings object, so one
        // toJson call covers the whole tree.
        val adapter = mythicMoshi.adapter(MythicSettingsManager::class.java)

        // Data-class equality runs through the whole tree, so any field dropped or altered on the
        // way through JSON fails here.
        assertEquals(settings, adapter.fromJson(adapter.toJson(settings)))
    }
}
