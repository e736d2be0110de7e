/*
 * Gives a name and lore; mythicMoshi looks up
 * settings.socketing.items.MythicSocketExtenderOptions.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.items

interface SocketExtenderOptions {
    val name: String
    val lore: List<String>
}
