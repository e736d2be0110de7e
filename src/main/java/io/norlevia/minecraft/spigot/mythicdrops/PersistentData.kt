package io.norlevia.minecraft.spigot.mythicdrops

import com.dravovia.minecraft.bukkit.mythicdrops.MythicDropsPlugin
import com.dravovia.minecraft.bukkit.mythicdrops.editItemMeta
import org.bukkit.NamespacedKey
import org.bukkit.inventory.ItemStack
import org.bukkit.persistence.PersistentDataType
import org.bukkit.plugin.java.JavaPlugin

/**
 * Marks an item as a socket extender.
 */
val mythicDropsSocketExtender: NamespacedKey by lazy {
    NamespacedKey(JavaPlugin.getPlugin(MythicDropsPlugin::class.java), "socket_extender")
}

/**
 * Keeps the flag in the item meta's persistent data, as a byte of 1 or 0.
 */
fun ItemStack.setPersistentDataBoolean(key: NamespacedKey, value: Boolean) = editItemMeta {
    persistentDataContainer.set(key, PersistentDataType.BYTE, (if (value) 1 else 0).toByte())
}
