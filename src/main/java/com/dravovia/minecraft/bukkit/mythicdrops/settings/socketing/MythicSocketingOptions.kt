/*
 * Holds socketing options decoded by Moshi: boolean switches, two sets of Bukkit materials, a chat
 * colour and an aura refresh interval in seconds. Every property has a default, so an empty JSON
 * object decodes to all-false flags, empty sets, WHITE and 0.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.socketing

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.socketing.SocketingOptions
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import org.bukkit.ChatColor
import org.bukkit.Material

/**
 * Material and ChatColor are enum types, and the settings round-trip test carries
 * socketGemMaterialIds = {EMERALD} and auraRefreshInSeconds = 3 through JSON and back unchanged.
 */
@JsonClass(generateAdapter = true)
data class MythicSocketingOptions(
    val isPreventCraftingWithGems: Boolean = false,
    val isPreventMultipleNameChangesFromSockets: Boolean = false,
    val isUseAttackerItemInHand: Boolean = false,
    val isUseAttackerArmorEquipped: Boolean = false,
    val isUseDefenderItemInHand: Boolean = false,
    val isUseDefenderArmorEquipped: Boolean = false,
    val socketGemMaterialIds: Set<Material> = emptySet(),
    val defaultSocketNameColorOnItems: ChatColor = ChatColor.WHITE,
    val useTierColorForSocketName: Boolean = false,
    val auraRefreshInSeconds: Int = 0,
    val socketExtenderMaterialIds: Set<Material> = emptySet(),
    val isRequireExtenderSlotsToAddSockets: Boolean = false
) : SocketingOptions
