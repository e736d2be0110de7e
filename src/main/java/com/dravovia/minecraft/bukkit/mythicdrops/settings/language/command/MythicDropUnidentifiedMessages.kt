/*
 * Holds the success and failure replies for dropping an unidentified item. Both default to an
 * empty string.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.DropUnidentifiedMessages
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicDropUnidentifiedMessages(
    val success: String = "",
    val failure: String = ""
) : DropUnidentifiedMessages
