/*
 * Holds the identification outcome messages for success, failure, and an item that is not
 * unidentified. Each defaults to an empty string.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.IdentificationMessages
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicIdentificationMessages(
    val success: String = "",
    val failure: String = "",
    val notUnidentifiedItem: String = ""
) : IdentificationMessages
