/*
 * Holds the messages for the modify command: a failure reply, a name reply, and nested groups for
 * lore and enchantment changes that default to their Mythic implementations.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.ModifyMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.modify.EnchantmentMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.modify.LoreMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.modify.MythicEnchantmentMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.modify.MythicLoreMessages
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

/**
 * The two nested groups are typed by their interfaces, so any LoreMessages or EnchantmentMessages
 * implementation can be supplied when building this class by hand.
 */
@JsonClass(generateAdapter = true)
data class MythicModifyMessages(
    val failure: String = "",
    val name: String = "",
    val lore: LoreMessages = MythicLoreMessages(),
    val enchantment: EnchantmentMessages = MythicEnchantmentMessages()
) : ModifyMessages
