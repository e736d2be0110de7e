/*
 * Has no members; mythicMoshi looks up settings.language.command.modify.MythicEnchantmentMessages
 * to read it.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.modify

interface EnchantmentMessages
