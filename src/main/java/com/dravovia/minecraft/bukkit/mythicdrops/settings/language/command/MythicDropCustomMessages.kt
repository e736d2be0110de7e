/*
 * Holds the success and failure replies for dropping a custom item. Both default to an empty
 * string.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.DropCustomMessages
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicDropCustomMessages(
    val success: String = "",
    val failure: String = ""
) : DropCustomMessages
