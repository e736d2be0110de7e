/*
 * Holds the repairing messages for cannotUse, doNotHave, success and instructions. Each defaults
 * to an empty string.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.RepairingMessages
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicRepairingMessages(
    val cannotUse: String = "",
    val doNotHave: String = "",
    val success: String = "",
    val instructions: String = ""
) : RepairingMessages
