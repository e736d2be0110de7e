/*
 * Holds four replies for giving an identity tome, split by receiver and sender and by success and
 * failure. Each is empty by default.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.GiveTomeMessages
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicGiveTomeMessages(
    val receiverSuccess: String = "",
    val receiverFailure: String = "",
    val senderSuccess: String = "",
    val senderFailure: String = ""
) : GiveTomeMessages
