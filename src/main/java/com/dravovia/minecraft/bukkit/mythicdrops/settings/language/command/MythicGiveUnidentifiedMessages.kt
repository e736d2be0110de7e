/*
 * Holds four replies for giving an unidentified item, split by receiver and sender and by success
 * and failure. Each is empty by default.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language.command

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.command.GiveUnidentifiedMessages
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicGiveUnidentifiedMessages(
    val receiverSuccess: String = "",
    val receiverFailure: String = "",
    val senderSuccess: String = "",
    val senderFailure: String = ""
) : GiveUnidentifiedMessages
