/*
 * Holds the custom item creation replies: success, failure, and three requirement messages for the
 * held item, its item meta and its display name. All are empty by default.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.CustomCreateMessages
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicCustomCreateMessages(
    val success: String = "",
    val failure: String = "",
    val requiresItem: String = "",
    val requiresItemMeta: String = "",
    val requiresDisplayName: String = ""
) : CustomCreateMessages
