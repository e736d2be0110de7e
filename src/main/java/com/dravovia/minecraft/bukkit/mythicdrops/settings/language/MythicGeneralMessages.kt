/*
 * Holds the general messages: one broadcast when an item is found and one shown when a netherite
 * upgrade is prevented. Both are empty by default.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.GeneralMessages
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicGeneralMessages(
    val foundItemBroadcast: String = "",
    val preventedNetheriteUpgrade: String = ""
) : GeneralMessages
