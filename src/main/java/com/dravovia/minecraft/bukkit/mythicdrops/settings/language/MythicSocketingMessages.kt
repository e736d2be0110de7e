/*
 * Holds the eight socketing messages. They cover success, the item group and open socket checks,
 * prevented crafting, combiner input and output claims, and socket extender results. Every string
 * defaults to empty.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.language

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.language.SocketingMessages
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MythicSocketingMessages(
    val success: String = "",
    val notInItemGroup: String = "",
    val noOpenSockets: String = "",
    val preventedCrafting: String = "",
    val combinerMustBeGem: String = "",
    val combinerClaimOutput: String = "",
    val addedSocket: String = "",
    val noSocketExtenderSlots: String = ""
) : SocketingMessages
