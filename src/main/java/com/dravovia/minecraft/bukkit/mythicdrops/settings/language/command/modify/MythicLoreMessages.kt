/*
 * Holds four message strings: add, remove, insert and set. All are decoded by the generated
 * adapter, and each is empty when its key is missing.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command.modify

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.modify.LoreMessages
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicLoreMessages(
    val add: String = "",
    val remove: String = "",
    val insert: String = "",
    val set: String = ""
) : LoreMessages
