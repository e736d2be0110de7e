/*
 * Builds an identity tome item stack from configured options, taking its material from the
 * options. Construction sets the colorized display name and lore from those options and fixes the
 * repair cost at 1000.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.identification

import com.dravovia.minecraft.bukkit.mythicdrops.setDisplayNameChatColorized
import com.dravovia.minecraft.bukkit.mythicdrops.setLoreChatColorized
import com.dravovia.minecraft.bukkit.mythicdrops.setRepairCost
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.identification.items.IdentityTomeOptions

import org.bukkit.inventory.ItemStack

/**
 * Visible item that is used to identify items.
 *
 */
class IdentityTome(identityTomeOptions: IdentityTomeOptions) : ItemStack(identityTomeOptions.material) {
    init {
        setDisplayNameChatColorized(identityTomeOptions.name)
        setLoreChatColorized(identityTomeOptions.lore)
        setRepairCost(1000)
    }
}
