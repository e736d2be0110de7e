package com.dravovia.minecraft.bukkit.mythicdrops

import org.bukkit.ChatColor
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.meta.ItemMeta
import org.bukkit.inventory.meta.Repairable

/**
 * Sets the display name, with '&' colour codes turned into colours.
 */
fun ItemStack.setDisplayNameChatColorized(displayName: String) =
    editItemMeta { setDisplayName(displayName.chatColorize()) }

/**
 * Sets the lore, with '&' colour codes turned into colours on each line.
 */
fun ItemStack.setLoreChatColorized(lore: List<String>) = editItemMeta { setLore(lore.map { it.chatColorize() }) }

fun ItemStack.setRepairCost(cost: Int) = editItemMeta { (this as? Repairable)?.repairCost = cost }

/**
 * The server hands out a copy of the item meta: it is changed, then set back on the item.
 */
internal fun ItemStack.editItemMeta(block: ItemMeta.() -> Unit) {
    val itemMeta = itemMeta ?: return
    itemMeta.block()
    setItemMeta(itemMeta)
}

private fun String.chatColorize(): String = ChatColor.translateAlternateColorCodes('&', this)
