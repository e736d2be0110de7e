/*
 * Describes the identity tome item through the name, lore and material properties, all three of
 * which override IdentityTomeOptions members. material defaults to Material.BOOK, while name and
 * lore default to empty.
 */
package com.dravovia.minecraft.bukkit.mythicdrops.settings.identification.items

import com.dravovia.minecraft.bukkit.mythicdrops.api.settings.identification.items.IdentityTomeOptions
import com.dravovia.minecraft.bukkit.mythicdrops.shade.moshi.JsonClass
import org.bukkit.Material

@JsonClass(generateAdapter = true)
data class MythicIdentityTomeOptions(
    override val name: String = "",
    override val lore: List<String> = emptyList(),
    override val material: Material = Material.BOOK
) : IdentityTomeOptions
