/*
 * Gives a name, lore and material; mythicMoshi looks up
 * settings.identification.items.MythicIdentityTomeOptions.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.api.settings.identification.items

import org.bukkit.Material

interface IdentityTomeOptions {
    val name: String
    val lore: List<String>
    val material: Material
}
