/*
 * Holds the success and failure replies for spawning a custom item. Both default to an empty
 * string.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.SpawnCustomMessages
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicSpawnCustomMessages(
    val success: String = "",
    val failure: String = ""
) : SpawnCustomMessages
