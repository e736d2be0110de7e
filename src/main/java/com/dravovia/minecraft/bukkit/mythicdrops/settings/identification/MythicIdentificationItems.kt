/*
 * Pairs the identity tome options with the unidentified item options. Each defaults to its Mythic
 * implementation.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.identification

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.identification.IdentificationItems
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.identification.items.IdentityTomeOptions
import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.identification.items.UnidentifiedItemOptions
import com.dravovia.minecraft.bukkit.mythicdrops.settings.identification.items.MythicIdentityTomeOptions
import com.dravovia.minecraft.bukkit.mythicdrops.settings.identification.items.MythicUnidentifiedItemOptions
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass

/**
 * Only identityTome overrides an IdentificationItems member. Code typed by the interface can see
 * the tome options but must cast to this class to reach unidentifiedItem.
 */
@JsonClass(generateAdapter = true)
data class MythicIdentificationItems(
    override val identityTome: IdentityTomeOptions = MythicIdentityTomeOptions(),
    val unidentifiedItem: UnidentifiedItemOptions = MythicUnidentifiedItemOptions()
) : IdentificationItems
