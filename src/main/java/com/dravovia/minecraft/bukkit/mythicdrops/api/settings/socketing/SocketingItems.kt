/*
 * Gives the socket extender options; mythicMoshi looks up settings.socketing.MythicSocketingItems
 * to read it.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.items.SocketExtenderOptions

interface SocketingItems {
    val socketExtender: SocketExtenderOptions
}
