/*
 * Has no members; mythicMoshi looks up settings.language.MythicGeneralMessages to read it.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language

interface GeneralMessages
