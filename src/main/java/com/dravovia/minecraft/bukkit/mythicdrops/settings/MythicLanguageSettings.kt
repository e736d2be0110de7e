/*
 * Collects every user-facing message as one immutable tree. It holds a version, five message
 * groups for general, command, identification, repairing and socketing text, and a flat map of
 * display names. Each group defaults to its Mythic implementation, whose strings in turn default
 * to empty, so a freshly built instance carries no text until values are decoded from JSON.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.LanguageSettings
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.CommandMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.GeneralMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.IdentificationMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.RepairingMessages
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.SocketingMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.MythicCommandMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.MythicGeneralMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.MythicIdentificationMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.MythicRepairingMessages
import com.dravovia.minecraft.bukkit.mythicdrops.settings.language.MythicSocketingMessages
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

/**
 * displayNames defaults to an empty map, so a lookup for any key returns null until entries are
 * loaded.
 */
@JsonClass(generateAdapter = true)
data class MythicLanguageSettings(
    val version: String = "",
    val general: GeneralMessages = MythicGeneralMessages(),
    val command: CommandMessages = MythicCommandMessages(),
    val identification: IdentificationMessages = MythicIdentificationMessages(),
    val repairing: RepairingMessages = MythicRepairingMessages(),
    val socketing: SocketingMessages = MythicSocketingMessages(),
    val displayNames: Map<String, String> = emptyMap()
) : LanguageSettings
