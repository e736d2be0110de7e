/*
 * Has no members; mythicMoshi looks up settings.identification.MythicIdentificationOptions to read
 * it.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.api.settings.identification

interface IdentificationOptions
