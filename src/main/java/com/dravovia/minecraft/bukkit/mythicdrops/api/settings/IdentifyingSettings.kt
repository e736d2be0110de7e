/*
 * Gives the identification items; mythicMoshi looks up settings.MythicIdentifyingSettings to read
 * it.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.api.settings

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.identification.IdentificationItems

interface IdentifyingSettings {
    val items: IdentificationItems
}
