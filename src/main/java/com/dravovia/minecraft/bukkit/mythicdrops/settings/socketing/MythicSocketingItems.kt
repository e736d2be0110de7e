/*
 * Groups four nested option objects into one JSON-readable node: socketed item, socket gem, gem
 * combiner and socket extender. Each defaults to a fresh instance of its Mythic implementation. A
 * missing key therefore still yields a full branch of empty strings and empty lists rather than
 * null.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.SocketingItems
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.items.SocketExtenderOptions
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.items.SocketGemCombinerOptions
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.items.SocketGemOptions
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.items.SocketedItemOptions
import com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing.items.MythicSocketExtenderOptions
import com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing.items.MythicSocketGemCombinerOptions
import com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing.items.MythicSocketGemOptions
import com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing.items.MythicSocketedItemOptions
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

/**
 * Only socketExtender is marked override, so it is the one member SocketingItems declares; the
 * other three are reachable only through this concrete type. ItemsTest builds an extender from
 * socketingSettings.items.socketExtender, which is this property.
 */
@JsonClass(generateAdapter = true)
data class MythicSocketingItems(
    val socketedItem: SocketedItemOptions = MythicSocketedItemOptions(),
    val socketGem: SocketGemOptions = MythicSocketGemOptions(),
    val socketGemCombiner: SocketGemCombinerOptions = MythicSocketGemCombinerOptions(),
    override val socketExtender: SocketExtenderOptions = MythicSocketExtenderOptions()
) : SocketingItems
