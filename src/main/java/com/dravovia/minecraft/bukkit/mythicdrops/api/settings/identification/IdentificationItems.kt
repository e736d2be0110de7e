/*
 * Gives the identity tome options; mythicMoshi looks up
 * settings.identification.MythicIdentificationItems to read it.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.api.settings.identification

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.identification.items.IdentityTomeOptions

interface IdentificationItems {
    val identityTome: IdentityTomeOptions
}
