/*
 * Has no members; mythicMoshi looks up settings.MythicRepairingSettings to read it.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.api.settings

interface RepairingSettings
