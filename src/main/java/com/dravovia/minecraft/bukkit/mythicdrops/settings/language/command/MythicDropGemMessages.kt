/*
 * Holds the success and failure replies for dropping a socket gem. Both default to an empty
 * string.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.DropGemMessages
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicDropGemMessages(
    val success: String = "",
    val failure: String = ""
) : DropGemMessages
