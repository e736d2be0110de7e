/*
 * Has no members; mythicMoshi looks up settings.config.MythicMultiworld to read it.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.api.settings.config

interface Multiworld
