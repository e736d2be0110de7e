/*
 * Holds the item group command messages for list, materials list and priority output. Each is
 * empty by default.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.ItemGroupMessages
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicItemGroupMessages(
    val list: String = "",
    val materialsList: String = "",
    val priority: String = ""
) : ItemGroupMessages
