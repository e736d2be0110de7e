/*
 * Configures the socket gem combiner with a name and three nested option blocks: buffer,
 * click-to-combine and ineligible-to-combine. Each block defaults to its Mythic implementation.
 * Missing JSON keys therefore fill in with AIR materials and empty texts rather than null.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing.items

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.items.SocketGemCombinerOptions
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.items.combiner.BufferOptions
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.items.combiner.ClickToCombineOptions
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.items.combiner.IneligibleToCombineOptions
import com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing.items.combiner.MythicBufferOptions
import com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing.items.combiner.MythicClickToCombineOptions
import com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing.items.combiner.MythicIneligibleToCombineOptions
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

/**
 * The last property keeps an Options suffix that its siblings lack. The generated adapter takes
 * JSON keys from property names, so settings files must spell that key ineligibleToCombineOptions.
 */
@JsonClass(generateAdapter = true)
data class MythicSocketGemCombinerOptions(
    val name: String = "",
    val buffer: BufferOptions = MythicBufferOptions(),
    val clickToCombine: ClickToCombineOptions = MythicClickToCombineOptions(),
    val ineligibleToCombineOptions: IneligibleToCombineOptions = MythicIneligibleToCombineOptions()
) : SocketGemCombinerOptions
