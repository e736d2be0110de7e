package com.dravovia.minecraft.bukkit.mythicdrops.api.enchantments

import org.bukkit.enchantments.Enchantment

/**
 * An enchantment with the range of levels it is given at.
 */
data class MythicEnchantment(val enchantment: Enchantment, val minimumLevel: Int, val maximumLevel: Int)
