/*
 * Holds the add and remove message strings. Both have defaults, so each becomes an empty string
 * when the JSON leaves its key out.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.modify

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.modify.EnchantmentMessages
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicEnchantmentMessages(
    val add: String = "",
    val remove: String = ""
) : EnchantmentMessages
