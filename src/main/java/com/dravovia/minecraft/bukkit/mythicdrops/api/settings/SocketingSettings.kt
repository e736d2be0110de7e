/*
 * Gives the socketing items; mythicMoshi looks up settings.MythicSocketingSettings to read it.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.api.settings

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.SocketingItems

interface SocketingSettings {
    val items: SocketingItems
}
