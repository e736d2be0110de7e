/*
 * Checks that the identity tome and the socket extender are built from the settings the plugin
 * loads from YAML. Before each test, a fresh plugin is loaded into a temporary folder with two
 * settings files and then enabled. Each test then reads its options through plugin.settingsManager
 * and inspects the resulting ItemStack.
 */
package com.dravovia.minecraft.bukkit.mythicdrops

import com.dravovia.minecraft.bukkit.mythicdrops.identification.IdentityTome
import com.dravovia.minecraft.bukkit.mythicdrops.socketing.SocketExtender
import io.norlevia.minecraft.spigot.mythicdrops.mythicDropsSocketExtender
import org.bukkit.Material
import org.bukkit.inventory.meta.Repairable
import org.bukkit.persistence.PersistentDataType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class ItemsTest {
    /**
     * Reassigned by enable before every test, so no two tests share a plugin or its settings.
     */
    private lateinit var plugin: MythicDropsPlugin

    @BeforeEach
    fun enable(@TempDir folder: File) {
        // Only identifying.yml and socketing.yml are supplied, each with just the item keys these
        // tests read. The assertions below expect the & colour codes in them to come back as §
        // codes.
        plugin = loadPlugin(
            folder,
            mapOf(
                "identifying.yml" to "version: 1.0.0\nitems: {identityTome: {name: '&6Tome', lore: ['&7Reads', plain], material: PAPER}}",
                "socketing.yml" to "version: 1.0.0\nitems: {socketExtender: {name: '&aExtender', lore: ['&lMore']}}"
            )
        )
        // Enabling reads the YAML into settingsManager, which both tests read from.
        plugin.onEnable()
    }

    @Test
    fun `an identity tome is made from the identifying settings`() {
        val tome = IdentityTome(plugin.settingsManager.identifyingSettings.items.identityTome)

        val itemMeta = tome.itemMeta as Repairable
        assertEquals(Material.PAPER, tome.type)
        // '&6Tome' in the YAML arrives as §6Tome, so the & codes are converted between settings
        // and item.
        assertEquals("§6Tome", itemMeta.displayName)
        // The second lore line has no colour code and must pass through unchanged.
        assertEquals(listOf("§7Reads", "plain"), itemMeta.lore)
        // The YAML sets no repair cost, yet the tome carries 1000.
        assertEquals(1000, itemMeta.repairCost)
    }

    @Test
    fun `a socket extender is made from the socketing settings and flagged in its persistent data`() {
        // The material is passed in directly, because socketing.yml gives the extender only a name
        // and lore.
        val extender = SocketExtender(Material.EMERALD, plugin.settingsManager.socketingSettings.items.socketExtender)

        val itemMeta = extender.itemMeta!!
        assertEquals(Material.EMERALD, extender.type)
        // The extender is built as a single item, not a stack.
        assertEquals(1, extender.amount)
        assertEquals("§aExtender", itemMeta.displayName)
        assertEquals(listOf("§lMore"), itemMeta.lore)
        // The flag is stored as the byte 1, the encoding setPersistentDataBoolean uses for true.
        assertEquals(1.toByte(), itemMeta.persistentDataContainer.get(mythicDropsSocketExtender, PersistentDataType.BYTE))
        // A NamespacedKey built from a plugin takes the plugin name in lower case, which gives
        // mythicdrops.
        assertEquals("mythicdrops", mythicDropsSocketExtender.namespace)
    }
}
