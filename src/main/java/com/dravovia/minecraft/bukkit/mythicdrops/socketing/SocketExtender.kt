/*
 * Builds a one-item stack of the given material. Its display name and lore come from the options
 * with chat colours applied, and it carries a socket-extender flag in its persistent data.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.socketing

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.items.SocketExtenderOptions
import com.dravovia.minecraft.bukkit.mythicdrops.setDisplayNameChatColorized
import com.dravovia.minecraft.bukkit.mythicdrops.setLoreChatColorized
import io.norlevia.minecraft.spigot.mythicdrops.mythicDropsSocketExtender
import io.norlevia.minecraft.spigot.mythicdrops.setPersistentDataBoolean
import org.bukkit.Material
import org.bukkit.inventory.ItemStack

/**
 * Socket extender item
 */
class SocketExtender(material: Material, socketExtenderOptions: SocketExtenderOptions) :
        ItemStack(material, 1) {
    init {
        this.setDisplayNameChatColorized(socketExtenderOptions.name)
        this.setLoreChatColorized(socketExtenderOptions.lore)
        // The flag is stored under the mythicDropsSocketExtender key, separate from the visible
        // name and lore.
        this.setPersistentDataBoolean(mythicDropsSocketExtender, true)
    }
}
