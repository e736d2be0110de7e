/*
 * Has no members; mythicMoshi looks up settings.identification.items.MythicUnidentifiedItemOptions
 * to read it.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.api.settings.identification.items

interface UnidentifiedItemOptions
