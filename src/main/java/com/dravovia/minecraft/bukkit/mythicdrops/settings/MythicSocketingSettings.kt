/*
 * Holds the socketing configuration: a version, the socketing options, the socketing item
 * definitions and the gem combining settings.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.SocketingSettings
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.Combining
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.SocketingItems
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.SocketingOptions
import com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing.MythicCombining
import com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing.MythicSocketingItems
import com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing.MythicSocketingOptions
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

/**
 * Only items overrides a SocketingSettings member, so version, options and combining are reachable
 * only through this class. The nested groups default to their Mythic implementations, and a JSON
 * key that is absent keeps that default.
 */
@JsonClass(generateAdapter = true)
data class MythicSocketingSettings(
    val version: String = "",
    val options: SocketingOptions = MythicSocketingOptions(),
    override val items: SocketingItems = MythicSocketingItems(),
    val combining: Combining = MythicCombining()
) : SocketingSettings
