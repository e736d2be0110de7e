/*
 * Carries a success and a failure message string. Each is left empty when the JSON has no key for
 * it.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.SpawnGemMessages
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicSpawnGemMessages(
    val success: String = "",
    val failure: String = ""
) : SpawnGemMessages
